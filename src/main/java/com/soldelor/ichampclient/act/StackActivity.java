package com.soldelor.ichampclient.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.frag.base.BaseWebFragment;
import com.soldelor.ichampclient.libs.CallbackManager;
import com.soldelor.ichampclient.libs.ImageManager;

/**
 * Hosts one screen: the fragment named by the "content" extra (a class name or Class), with the
 * "bundle" extra as its arguments, under a toolbar that can expand over a background image.
 * setContent stacks further screens; Back pops them, going back in a web page first, and leaves the
 * last through the screen's own finish.
 */
public class StackActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {
    private AppBarLayout appBar;
    private ImageView ivAppbarBg;
    private boolean closing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stack);
        appBar = findViewById(R.id.appbar);
        ivAppbarBg = findViewById(R.id.iv_appbar_bg);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Called by hand below as well, since putting in the first screen adds nothing to the back
        // stack.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // Only on first creation: after a restore the fragment manager brings back the shown
        // screens itself.
        if (savedInstanceState == null) {
            Object content = getIntent().getSerializableExtra("content");
            // content may be the Class or its name; both come down to the class name the
            // FragmentFactory needs.
            String name = content instanceof Class ? ((Class<?>) content).getName() : (String) content;
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            Bundle args = getIntent().getBundleExtra("bundle");
            // Every screen gets arguments, an empty Bundle when none were sent.
            fragment.setArguments(args != null ? args : new Bundle());
            // commitNow, so the screen is in place before onBackStackChanged reads it just below.
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_stack_content, fragment).commitNow();
        }
        // Applies the first or restored screen's title and app bar.
        onBackStackChanged();
    }

    public Fragment getContentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.layout_stack_content);
    }

    /** Shows the given screen over the current one; Back returns to it. */
    public void setContent(Fragment fragment) {
        // addToBackStack cannot be used with commitNow, so this commits later; the back stack
        // listener then updates the host.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_stack_content, fragment)
                .addToBackStack(null).commit();
    }

    /** Applies the shown screen's title and app bar style. */
    @Override
    public void onBackStackChanged() {
        Fragment fragment = getContentFragment();
        if (fragment instanceof BaseFragment) ((BaseFragment) fragment).updateHost(this);
    }

    /** Expanding shows the app bar's background image area; collapsing leaves the toolbar alone. */
    public void setAppbarExpanded(boolean expanded) {
        ivAppbarBg.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // Without animation, so the bar takes its state at once.
        appBar.setExpanded(expanded, false);
    }

    public void setAppbarBackgroundImage(String url) {
        setAppbarExpanded(true);
        ImageManager.displayImageRactangle(url, ivAppbarBg);
    }

    public void hideActionBar() {
        appBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts as Back: it also goes back in a web page and lets the last screen finish
            // itself.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getContentFragment();
        // A web page with history goes back a page before any screen is popped.
        if (fragment instanceof BaseWebFragment && ((BaseWebFragment) fragment).canGoBack()) {
            ((BaseWebFragment) fragment).mWebView.goBack();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0 && fragment instanceof BaseFragment) {
            // the screen's own finish: it may save, or warn before leaving a first setting
            ((BaseFragment) fragment).finish();
        } else {
            super.onBackPressed();
        }
    }

    /** Results that a screen waits for through CallbackManager (the chosen idols for the bias screen). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CallbackManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /** Screens that ask for it slide down before the activity closes. */
    @Override
    public void finish() {
        Fragment fragment = getContentFragment();
        View root = findViewById(android.R.id.content);
        // Once closing is set, a further finish skips the animation and closes at once.
        if (!closing && root != null && fragment instanceof BaseFragment && ((BaseFragment) fragment).needCloseDownAnimation()) {
            closing = true;
            // Slides the content down by its own height in 250 ms, then finishes with no window
            // transition so the slide is the only one.
            root.animate().translationY(root.getHeight()).setDuration(250).withEndAction(() -> {
                super.finish();
                overridePendingTransition(0, 0);
            });
            return;
        }
        super.finish();
    }
}
