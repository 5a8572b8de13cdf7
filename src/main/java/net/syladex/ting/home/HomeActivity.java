/*
 * Runs the home screen: a horizontally paged banner of scenes, a countdown text, a date line and a
 * play/stop button, all fed by LiveData from HomeActivityViewModel. onCreate binds views before it
 * registers observers and click listeners, because the observer callbacks write into those views.
 * A swipe on the banner becomes a previous or next scene call on the view model. The playlist
 * update that comes back moves the pager and refreshes the slogan and the indicator. The button
 * toggles the countdown, and the countdown state then decides where the countdown text gets its
 * value.
 */
package net.syladex.ting.home;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.syladex.base.ui.indicators.BallLoadingIndicatorView;
import net.syladex.base.ui.indicators.ViewPagerIndicator;
import net.syladex.base.ui.ultraviewpager.UltraViewPager;
import net.syladex.base.util.ActivityLauncher;
import net.syladex.ting.R;
import net.syladex.ting.app.UpdatePrompt;
import net.syladex.ting.constants.PlayState;
import net.syladex.ting.countdown.model.CountdownState;
import net.syladex.ting.feature.MoreActivity;
import net.syladex.ting.feature.countdown.CountdownActivity;
import net.syladex.ting.home.adapter.HomeBannerAdapter;
import net.syladex.ting.data.scene.Scene;
import net.syladex.ting.data.scene.SceneList;
import net.syladex.ting.ui.BaseActivity;
import net.syladex.ting.ui.bluractivity.BlurActivityViewModel;
import net.syladex.ting.util.TimeFormatter;

public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Obtained in observeViewModel; it supplies status, playlist, clock and remaining-seconds data
     * and receives index and toggle calls from this screen.
     */
    private HomeActivityViewModel viewModel = null;
    /**
     * Stays null until observeViewModel runs, which is why onPause checks it before use.
     */
    private BlurActivityViewModel blurViewModel = null;

    private View containerView = null;
    private BallLoadingIndicatorView loadingIndicator;
    private TextView countdownView = null;
    private TextView dateView = null;
    private ViewPagerIndicator indicator = null;
    // Banner 相关
    private UltraViewPager viewPager = null;
    /**
     * Rebuilt only when the scene count changes; otherwise it is kept, so a playlist update just
     * moves the current page.
     */
    private HomeBannerAdapter adapter = null;
    /**
     * 倒计时计数器
     */
    private Observer<Integer> countdownObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer seconds) {
            // Attached only while the state is idle or paused, so while running the text comes
            // from the status instead; null values leave the text as it is.
            if (seconds != null) {
                countdownView.setText(TimeFormatter.formatDuration(seconds));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // Views must be bound before observeViewModel, since every observer callback writes into
        // countdownView, dateView, indicator or viewPager.
        setupToolbar();
        bindViews();
        observeViewModel();
        setListeners();
        new UpdatePrompt(this).checkUpdate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the view model exists, the current container view is passed to
        // captureBlurredBackground each time the screen pauses.
        if (blurViewModel != null) {
            blurViewModel.captureBlurredBackground(containerView);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_view);
        this.setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The title is hidden and the up button is enabled only to host a custom navigation icon;
        // its click opens MoreActivity rather than going up.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.ic_more);          // 自定义导航按钮图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {     // 设置导航按钮点击事件
            @Override
            public void onClick(View v) {
                // 跳转 更多 页面
                ActivityLauncher.startActivitySafely(HomeActivity.this, new Intent(HomeActivity.this, MoreActivity.class));
            }
        });
    }

    private void bindViews() {
        containerView = findViewById(R.id.container_view);

        viewPager = findViewById(R.id.ultra_viewpager);
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);      // 设置滑动方向
        // Swipes arrive in onPageSelected, which turns them into scene index changes on the view
        // model.
        viewPager.setOnPageChangeListener(this);       // 设置 Banner 事件监听

        loadingIndicator = findViewById(R.id.loading_indicator);
        countdownView = findViewById(R.id.countdown_view);
        dateView = findViewById(R.id.data_view);
        indicator = findViewById(R.id.ll_indicator);
    }

    private void observeViewModel() {
        // Both view models are scoped to this activity, so they survive configuration changes and
        // are cleared when it finishes.
        viewModel = ViewModelProviders.of(this).get(HomeActivityViewModel.class);
        blurViewModel = ViewModelProviders.of(this).get(BlurActivityViewModel.class);

        // 监听状态数据变化
        viewModel.getStatus().observe(this, new Observer<CountdownState>() {
            @Override
            public void onChanged(CountdownState status) {
                if (status != null) {
                    // While running, the remaining-seconds observer is detached, the countdown
                    // text stops taking taps, the button shows the stop label, the loading
                    // animation plays, and the text shows the seconds carried by the status.
                    if (PlayState.isRunning(status)) {   // RUNNING
                        viewModel.getRemainingSeconds().removeObserver(countdownObserver);
                        countdownView.setClickable(false);
                        Button operateBtn = findViewById(R.id.operate);
                        operateBtn.setText(getString(R.string.home_stop));
                        loadingIndicator.playAnimation();
                        countdownView.setText(TimeFormatter.formatDuration(status.getSeconds()));
                    } else if (PlayState.isIdleOrPaused(status)) {   // PAUSED or IDLE
                        // Adding the same observer again with the same owner is accepted by
                        // LiveData without stacking, so repeated idle or paused states are
                        // harmless.
                        viewModel.getRemainingSeconds().observe(HomeActivity.this, countdownObserver);
                        countdownView.setClickable(true);
                        Button operateBtn = findViewById(R.id.operate);
                        operateBtn.setText(getString(R.string.home_play));
                        loadingIndicator.stopAnimation();
                    }
                }
            }
        });
        // 监听数据变化
        viewModel.getPlaylist().observe(this, new Observer<SceneList>() {
            @Override
            public void onChanged(SceneList sceneList) {
                if (sceneList != null) {
                    List<Scene> scenes = sceneList.getScenes();
                    if (scenes != null) {
                        // Rebuild happens when there is no adapter, it has no list, or the scene
                        // count differs. For example, 3 scenes followed by 4 rebuilds it, while 3
                        // followed by 3 different scenes keeps the old pages.
                        if (adapter == null || adapter.getItems() == null || adapter.getItems().size() != scenes.size()) {
                            adapter = new HomeBannerAdapter(scenes);
                            viewPager.setAdapter(adapter);
                        }
                        // Jumps without animation. If this fires onPageSelected, the position
                        // equals the stored index, so neither branch there runs and no further
                        // index change follows.
                        viewPager.setCurrentItem(sceneList.getIndex(), false);
                        // Slogan
                        TextView sloganTv = findViewById(R.id.tv_slogan);
                        // The index must lie within scenes; it selects both the slogan and the
                        // indicator icon.
                        sloganTv.setText(scenes.get(sceneList.getIndex()).getLocalizedSlogan());

                        indicator.setCount(scenes.size());
                        indicator.setPageImage(sceneList.getIndex(), scenes.get(sceneList.getIndex()).getIcUrl());
                    }
                }
            }
        });
        // 监听系统时间变化，刷新日期显示
        viewModel.getTickLiveData().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long timestamp) {
                if (timestamp != null) {
                    Date date = new Date(timestamp);
                    // The pattern gives the abbreviated month, a two-digit day and a four-digit
                    // year separated by dots, always in English month names whatever the device
                    // locale.
                    SimpleDateFormat format = new SimpleDateFormat("MMM.dd.yyyy", Locale.ENGLISH);

                    String dateStr = format.format(date);
                    dateView.setText(dateStr);
                }
            }
        });
    }

    private void setListeners() {
        countdownView.setOnClickListener(this);
        findViewById(R.id.operate).setOnClickListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the direction matters: a page above the stored index calls increaseIndex, a page
        // below calls decreaseIndex, and an equal page does nothing. For example, index 2 and page
        // 3 gives one nextScene; a jump from 2 to 5 still moves one step.
        int preIndex = viewModel.getPlaylist().getValue().getIndex();
        if (preIndex > position) {
            viewModel.decreaseIndex();
        } else if (preIndex < position) {
            viewModel.increaseIndex();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The countdown text only opens the time-setting screen while it is clickable, which the
        // status observer allows in the idle or paused states.
        if (id == R.id.countdown_view) {
            // 跳转到设置时间页面
            startActivity(new Intent(this, CountdownActivity.class));
        } else if (id == R.id.operate) {
            // The new state comes back through the status observer, which swaps the button label
            // and animation.
            viewModel.toggleRunning();
        }
    }

}
