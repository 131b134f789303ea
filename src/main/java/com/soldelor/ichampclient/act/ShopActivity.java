/*
 * Builds the shop screen as a pager of fragments, one per ShopType, and picks the tab it starts
 * on. Callers go through createIntent, open or openLauncher. These map a ShopTab to a ShopType,
 * then put the type's name and the tab-only flag in the intent. onCreate reads both back and
 * builds the types list, and the fragments are created through the fragment factory. The pager
 * positions, the tab texts and setShopItem all index into that one list, so they stay in step.
 * Results from screens started from here feed CallbackManager and can switch the shown tab.
 */
package com.soldelor.ichampclient.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.shop.CouponDetailResult;
import com.soldelor.ichampclient.dao.shop.ShopType;
import com.soldelor.ichampclient.data.shop.ShopTab;
import com.soldelor.ichampclient.libs.CallbackManager;
import com.soldelor.ichampclient.widget.ShopPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The shop: one tab per ShopType, opened on the tab asked for (a ShopTab, or a ShopType name in
 * "shop_type"); with "tab_only" it shows that tab alone.
 */
public class ShopActivity extends AppCompatActivity {
    /**
     * Holds ShopType.name(); onCreate turns it back into a type with ShopType.lookup.
     */
    private static final String EXTRA_SHOP_TYPE = "shop_type";
    private static final String EXTRA_TAB_ONLY = "tab_only";

    private List<ShopType> types;
    private ViewPager pager;

    /**
     * type must not be null, since name() is called on it directly.
     */
    public static Intent createIntent(Context ctx, ShopType type, boolean tabOnly) {
        return new Intent(ctx, ShopActivity.class).putExtra(EXTRA_SHOP_TYPE, type.name()).putExtra(EXTRA_TAB_ONLY, tabOnly);
    }

    /**
     * Only FREE_CHARGE maps to FREE; every other tab, and a null tab, opens on CHAMSIM.
     */
    private static ShopType typeOf(ShopTab tab) {
        return tab == ShopTab.FREE_CHARGE ? ShopType.FREE : ShopType.CHAMSIM;
    }

    public static void open(Activity act, ShopTab tab) {
        open(act, tab, false);
    }

    public static void open(Activity act, ShopTab tab, boolean tabOnly) {
        act.startActivity(createIntent(act, typeOf(tab), tabOnly));
    }

    /**
     * Always opens the full shop (tabOnly false); the result arrives at the launcher's own
     * callback.
     */
    public static void openLauncher(ActivityResultLauncher<Intent> launcher, Activity act, ShopTab tab) {
        launcher.launch(createIntent(act, typeOf(tab), false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.shop_title);

        // first is used twice: as the single entry of a tab-only shop and as the tab selected on a
        // fresh start.
        ShopType first = ShopType.lookup(getIntent().getStringExtra(EXTRA_SHOP_TYPE));
        boolean tabOnly = getIntent().getBooleanExtra(EXTRA_TAB_ONLY, false);
        // The order of this list is the order of the pager pages and tabs, so an index into it is
        // a page index.
        types = tabOnly ? Collections.singletonList(first) : Arrays.asList(ShopType.values());

        ShopPagerAdapter adapter = new ShopPagerAdapter(getSupportFragmentManager());
        for (ShopType type : types) {
            // A new fragment of the type's class is made for each type, in the same order as
            // types.
            adapter.addFragment(getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), type.getFragmentClass().getName()));
        }
        pager = findViewById(R.id.view_pager);
        // A limit equal to the tab count keeps every page's fragment created when off screen, so
        // refresh can reach each one.
        pager.setOffscreenPageLimit(types.size());
        pager.setAdapter(adapter);
        TabLayout tabs = findViewById(R.id.tab_layout);
        tabs.setupWithViewPager(pager);
        // setupWithViewPager creates the tabs from the adapter, so the texts are set afterwards.
        // Tab i exists because the adapter got exactly one fragment per type.
        for (int i = 0; i < types.size(); i++) tabs.getTabAt(i).setText(types.get(i).getTabNameRes());
        tabs.setVisibility(tabOnly ? View.GONE : View.VISIBLE);
        // Only on a fresh start, so a recreated activity keeps the page it was on.
        if (savedInstanceState == null) setShopItem(first.getTabNum());
    }

    /** Shows the tab of the ShopType with this tab number. */
    public void setShopItem(int tabNum) {
        // indexOf gives -1 when that type has no tab here, for example a CHAMSIM tab number in a
        // tab-only FREE shop, and then the page stays as it is.
        int index = types.indexOf(ShopType.tabNumType(tabNum));
        if (index >= 0) pager.setCurrentItem(index);
    }

    /** Reloads every tab. */
    public void refresh() {
        // Loops over a copy, so a refresh that adds or removes fragments doesn't change the list
        // being walked. Fragments that are not added are skipped.
        for (Fragment fragment : new ArrayList<>(getSupportFragmentManager().getFragments())) {
            if (fragment instanceof SwipeRefreshLayout.OnRefreshListener && fragment.isAdded()) {
                ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a screen started for a result with a CallbackManager code (the game's close) is heard
        CallbackManager.getInstance().onActivityResult(requestCode, resultCode, data);
        // the coupon detail hands back the tab to show (its offer to recharge)
        if (requestCode == CallbackManager.RequestCode.COUPON_DETAIL.toRequestCode() && resultCode == RESULT_OK && data != null) {
            // The "value" extra carries a CouponDetailResult whose tab number picks the page
            // shown.
            setShopItem(((CouponDetailResult) data.getSerializableExtra("value")).getTabNum());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the shop instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
