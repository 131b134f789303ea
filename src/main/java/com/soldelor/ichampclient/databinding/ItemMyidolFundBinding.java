/*
 * Holds typed references to the item_myidol_fund layout: a LinearLayout root and 26 child views,
 * mostly in sets whose names differ by a trailing 1, 2 or 11. inflate builds the layout and passes
 * it to bind. bind looks up every child by ID in the same order as the fields, stops at the first
 * one it cannot find, and otherwise passes all 27 views to the private constructor. Field names do
 * not always follow the IDs directly, as the notes on the title fields show.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget.HorizontalRateLayout;

public final class ItemMyidolFundBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final Button btnJoin1;

  /**
   * Numbered 1 and 2, unlike the other sets, which use no suffix and 1; the IDs are
   * fund_state_back1 and fund_state_back2.
   */
  @NonNull
  public final RelativeLayout fundStateBack1;

  @NonNull
  public final RelativeLayout fundStateBack2;

  @NonNull
  public final TextView fundStateTxt1;

  @NonNull
  public final TextView fundStateTxt2;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final RelativeLayout imgContainer1;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final ImageView imgStar1;

  @NonNull
  public final CardView item;

  @NonNull
  public final CardView item1;

  /**
   * The inflated view with ID layout_img must be a HorizontalRateLayout, or the lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final HorizontalRateLayout layoutImg;

  @NonNull
  public final HorizontalRateLayout layoutImg1;

  @NonNull
  public final TextView txtPartiNum;

  @NonNull
  public final TextView txtPartiNum1;

  @NonNull
  public final TextView txtStarAll;

  @NonNull
  public final TextView txtStarAll1;

  @NonNull
  public final TextView txtStarNum;

  @NonNull
  public final TextView txtStarNum1;

  @NonNull
  public final TextView txtTitle;

  /**
   * Bound to R.id.txt_title_1, not txt_title1.
   */
  @NonNull
  public final TextView txtTitle1;

  /**
   * Bound to R.id.txt_title1, even though txtTitle1 is the field for txt_title_1.
   */
  @NonNull
  public final TextView txtTitle11;

  /**
   * Bound to R.id.txt_title1_1.
   */
  @NonNull
  public final TextView txtTitle111;

  /**
   * All arguments are positional and many share the TextView type, so a swapped pair here or in
   * bind's call still compiles and silently binds the wrong views. Keep the parameter order
   * identical to the argument list at the end of bind.
   */
  private ItemMyidolFundBinding(@NonNull LinearLayout rootView, @NonNull Button btnJoin,
      @NonNull Button btnJoin1, @NonNull RelativeLayout fundStateBack1,
      @NonNull RelativeLayout fundStateBack2, @NonNull TextView fundStateTxt1,
      @NonNull TextView fundStateTxt2, @NonNull ImageView img, @NonNull ImageView img1,
      @NonNull RelativeLayout imgContainer, @NonNull RelativeLayout imgContainer1,
      @NonNull ImageView imgStar, @NonNull ImageView imgStar1, @NonNull CardView item,
      @NonNull CardView item1, @NonNull HorizontalRateLayout layoutImg,
      @NonNull HorizontalRateLayout layoutImg1, @NonNull TextView txtPartiNum,
      @NonNull TextView txtPartiNum1, @NonNull TextView txtStarAll, @NonNull TextView txtStarAll1,
      @NonNull TextView txtStarNum, @NonNull TextView txtStarNum1, @NonNull TextView txtTitle,
      @NonNull TextView txtTitle1, @NonNull TextView txtTitle11, @NonNull TextView txtTitle111) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.btnJoin1 = btnJoin1;
    this.fundStateBack1 = fundStateBack1;
    this.fundStateBack2 = fundStateBack2;
    this.fundStateTxt1 = fundStateTxt1;
    this.fundStateTxt2 = fundStateTxt2;
    this.img = img;
    this.img1 = img1;
    this.imgContainer = imgContainer;
    this.imgContainer1 = imgContainer1;
    this.imgStar = imgStar;
    this.imgStar1 = imgStar1;
    this.item = item;
    this.item1 = item1;
    this.layoutImg = layoutImg;
    this.layoutImg1 = layoutImg1;
    this.txtPartiNum = txtPartiNum;
    this.txtPartiNum1 = txtPartiNum1;
    this.txtStarAll = txtStarAll;
    this.txtStarAll1 = txtStarAll1;
    this.txtStarNum = txtStarNum;
    this.txtStarNum1 = txtStarNum1;
    this.txtTitle = txtTitle;
    this.txtTitle1 = txtTitle1;
    this.txtTitle11 = txtTitle11;
    this.txtTitle111 = txtTitle111;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyidolFundBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyidolFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does that when asked, and a true attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_myidol_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyidolFundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With 26 lookups, id is what identifies the failure. Each ID is stored before its search, and
    // a break skips all later lookups. For example, if everything up to img_container1 is found
    // but img_star is missing, id holds R.id.img_star, and the exception names that view.
    missingId: {
      id = R.id.btn_join;
      // Each result is cast to the declared type on assignment, so a view with a matching ID but
      // another class throws ClassCastException instead of reaching the missing-ID message.
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btn_join1;
      Button btnJoin1 = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin1 == null) {
        break missingId;
      }

      id = R.id.fund_state_back1;
      RelativeLayout fundStateBack1 = ViewBindings.findChildViewById(rootView, id);
      if (fundStateBack1 == null) {
        break missingId;
      }

      id = R.id.fund_state_back2;
      RelativeLayout fundStateBack2 = ViewBindings.findChildViewById(rootView, id);
      if (fundStateBack2 == null) {
        break missingId;
      }

      id = R.id.fund_state_txt1;
      TextView fundStateTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (fundStateTxt1 == null) {
        break missingId;
      }

      id = R.id.fund_state_txt2;
      TextView fundStateTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (fundStateTxt2 == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_container;
      RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.img_container1;
      RelativeLayout imgContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer1 == null) {
        break missingId;
      }

      id = R.id.img_star;
      ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.img_star1;
      ImageView imgStar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar1 == null) {
        break missingId;
      }

      id = R.id.item;
      // The view with ID item must be a CardView for this assignment to succeed.
      CardView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.item1;
      CardView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.layout_img;
      HorizontalRateLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.layout_img1;
      HorizontalRateLayout layoutImg1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg1 == null) {
        break missingId;
      }

      id = R.id.txt_parti_num;
      TextView txtPartiNum = ViewBindings.findChildViewById(rootView, id);
      if (txtPartiNum == null) {
        break missingId;
      }

      id = R.id.txt_parti_num1;
      TextView txtPartiNum1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPartiNum1 == null) {
        break missingId;
      }

      id = R.id.txt_star_all;
      TextView txtStarAll = ViewBindings.findChildViewById(rootView, id);
      if (txtStarAll == null) {
        break missingId;
      }

      id = R.id.txt_star_all1;
      TextView txtStarAll1 = ViewBindings.findChildViewById(rootView, id);
      if (txtStarAll1 == null) {
        break missingId;
      }

      id = R.id.txt_star_num;
      TextView txtStarNum = ViewBindings.findChildViewById(rootView, id);
      if (txtStarNum == null) {
        break missingId;
      }

      id = R.id.txt_star_num1;
      TextView txtStarNum1 = ViewBindings.findChildViewById(rootView, id);
      if (txtStarNum1 == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The IDs txt_title_1, txt_title1 and txt_title1_1 are distinct, so all three must exist in
      // the layout even though the names look alike.
      id = R.id.txt_title_1;
      TextView txtTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle1 == null) {
        break missingId;
      }

      id = R.id.txt_title1;
      TextView txtTitle11 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle11 == null) {
        break missingId;
      }

      id = R.id.txt_title1_1;
      TextView txtTitle111 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle111 == null) {
        break missingId;
      }

      // This argument order must match the constructor parameters one for one. The root cast runs
      // only after every child was found, and a non-LinearLayout root throws ClassCastException.
      return new ItemMyidolFundBinding((LinearLayout) rootView, btnJoin, btnJoin1, fundStateBack1,
          fundStateBack2, fundStateTxt1, fundStateTxt2, img, img1, imgContainer, imgContainer1,
          imgStar, imgStar1, item, item1, layoutImg, layoutImg1, txtPartiNum, txtPartiNum1,
          txtStarAll, txtStarAll1, txtStarNum, txtStarNum1, txtTitle, txtTitle1, txtTitle11,
          txtTitle111);
    }
    // The numeric ID is turned into its package:type/name form so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
