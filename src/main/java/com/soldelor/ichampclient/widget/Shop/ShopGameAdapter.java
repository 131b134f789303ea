/*
 * Lists joinable games in a RecyclerView in two sections, gacha and casual, each under its own
 * header, with a separator between them when both exist. setShopGames builds the row list, using
 * Integer markers for the headers and the separator, and getBasicItemType returns those markers as
 * view types. Each game row's button label and enabled state depend on the game's category and
 * play counts. Enabled rows send the game to the GameJoinListener.
 */
package com.soldelor.ichampclient.widget.Shop;

import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.shop.ShopGame;
import com.soldelor.ichampclient.dao.shop.ShopGames;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.util.ColorUtils;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.List;

public class ShopGameAdapter  extends BaseRecyclerAdapter {

	/**
	 * Header and separator codes are stored as Integer markers in mItems and returned directly as
	 * view types.
	 */
	private final int TYPE_GACHA_HEADER = 1;
	private final int TYPE_CASUAL_HEADER = 2;
	private final int TYPE_SEP = 3;
	private final int TYPE_GAME = 4;

	GameJoinListener gameJoinListener;

	@Override
	public int getBasicItemType(int position) {
		// Anything that is not an Integer marker is treated as a game row.
		Object object = get(position);
		if(object instanceof Integer){
			return (int) object;
		} else if(object instanceof ShopGame){
			return TYPE_GAME;
		}
		return TYPE_GAME;
	}

	@Override
	public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {

		int type = getBasicItemType(position);
		switch (type) {
			case TYPE_GACHA_HEADER:
				((HeaderViewHolder)holder).setData(ColorUtils.spannableStringAccColor(R.string.my_item_game_title1, R.string.my_item_game_title2, "#f54e99"));
				break;
			case TYPE_CASUAL_HEADER:
				((HeaderViewHolder)holder).setData(R.string.my_item_game_title3);
				break;
			// The separator layout is static, so nothing is bound.
			case TYPE_SEP:
				break;
			case TYPE_GAME:
				((GameViewHolder)holder).setData((ShopGame)get(position));
				break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateBasicItemViewHolder(@NonNull ViewGroup parent, int viewType) {
		switch (viewType) {
			case TYPE_GACHA_HEADER:
			// Both headers share one layout; the gacha header gets a two-part text with an accent
			// color and the casual header plain text at bind time.
			case TYPE_CASUAL_HEADER:
				return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.shop_game_header, parent, false));
			case TYPE_SEP:
				return new SepViewHolder(mLayoutInflater.inflate(R.layout.shop_game_sep, parent, false));
			case TYPE_GAME:
				return new GameViewHolder(mLayoutInflater.inflate(R.layout.shop_game_item, parent, false));
		}
		return null;
	}

	public ShopGameAdapter(Fragment fragment) {
		super(fragment);
		// The fragment itself becomes the join listener when it implements GameJoinListener;
		// otherwise join taps are ignored.
		if(fragment instanceof GameJoinListener){
			gameJoinListener = (GameJoinListener)fragment;
		}
	}

	public ShopGameAdapter(Fragment fragment, GameJoinListener gameJoinListener) {
		super(fragment);
		this.gameJoinListener = gameJoinListener;
	}

	class HeaderViewHolder extends RecyclerView.ViewHolder {
		TextView titleText;

		public HeaderViewHolder(@NonNull View itemView) {
			super(itemView);
			titleText = itemView.findViewById(R.id.tv_header);
		}

		public void setData(Spannable string) {
			titleText.setText(string);
		}

		public void setData(int strId) {
			titleText.setText(strId);
		}
	}

	class GameViewHolder extends RecyclerView.ViewHolder {
		ImageView thumbImage;
		TextView nameText;
		TextView descText;
		TextView timesText;
		Button actionButton;
		View rootView;

		public GameViewHolder(@NonNull View itemView) {
			super(itemView);
			rootView = itemView;
			thumbImage = itemView.findViewById(R.id.iv_thumb);
			nameText = rootView.findViewById(R.id.tv_name);
			descText =  rootView.findViewById(R.id.tv_desc);
			actionButton = rootView.findViewById(R.id.btn_join);
			timesText = rootView.findViewById(R.id.tv_times);
		}

		public void setData(ShopGame game) {
			ImageManager.displayImageRactangleShop(game.getThumbImgUrl(), thumbImage);
			nameText.setText(game.getName());
			descText.setText(game.getDescription());

			boolean buttonActive = false;

			// button set up by the category's position in its enum
			switch (game.getCategory().ordinal()) {
				case 0:
					timesText.setText(mContext.getString(R.string.my_item_game_times, game.getTimes()));
					actionButton.setBackgroundResource(R.drawable.shop_coupon_button3);
					if(game.getJoinTimes() < game.getTimes()){
						actionButton.setText(R.string.my_item_game_btn1);
						buttonActive = true;
					} else {
						actionButton.setText(R.string.my_item_game_btn3);
					}

					break;
				case 1:
					actionButton.setBackgroundResource(R.drawable.shop_coupon_button4);
					actionButton.setText(R.string.my_item_game_btn2);
					timesText.setText("");
					buttonActive = true;
					break;
				default:
					buttonActive = true;
					break;
			}
			actionButton.setEnabled(buttonActive);

			// A disabled row gets a null listener, which also clears any listener a recycled
			// holder kept from an earlier game.
			View.OnClickListener clickListener = null;
			if(buttonActive){
				clickListener = v -> {
					if(gameJoinListener == null) return;
					gameJoinListener.gameJoin(game);
				};
			}

			rootView.setOnClickListener(clickListener);
			actionButton.setOnClickListener(clickListener);
		}
	}

	class SepViewHolder extends RecyclerView.ViewHolder {

		public SepViewHolder(@NonNull View itemView) {
			super(itemView);
		}
	}

	public void setShopGames(ShopGames shopGames) {
		clear();

		List<ShopGame> gachaList =  shopGames.getGacha();

		// Each section needs a non-null, non-empty list. For example, two gacha games and an empty
		// casual list give [1, g1, g2] with no separator.
		boolean hasGacha = gachaList != null && shopGames.getGacha().size() > 0;
		boolean hasCasual = shopGames.getCasual() != null && shopGames.getCasual().size() > 0;


		if (hasGacha) {
			this.mItems.add(TYPE_GACHA_HEADER);
			this.mItems.addAll(shopGames.getGacha());
		}

		// The separator appears only when both sections are present.
		if (hasGacha && hasCasual) {
			this.mItems.add(TYPE_SEP);
		}

		if (hasCasual) {
			this.mItems.add(TYPE_CASUAL_HEADER);
			this.mItems.addAll(shopGames.getCasual());
		}

	}

	public interface GameJoinListener {
		void gameJoin(ShopGame shopGame);
	}

}
