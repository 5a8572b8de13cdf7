/*
 * Supplies one pager page per scene: it inflates a layout and has Glide load the scene's
 * background URL into its image. The page view itself serves as the key object, so
 * isViewFromObject compares by identity and destroyItem removes that same view. The list is stored
 * as given and exposed so HomeActivity can decide whether to rebuild the adapter.
 */
package net.syladex.ting.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.syladex.ting.R;
import net.syladex.ting.data.scene.Scene;

/**
 * describe : 主界面 UltraPager 的适配器
 */

public class HomeBannerAdapter extends PagerAdapter {

    private List<Scene> items = null;

    public HomeBannerAdapter(List<Scene> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(container.getContext())
                .inflate(R.layout.home_adapter_layout, null);
        ImageView bgImage = view.findViewById(R.id.item_bg);
        Scene scene = items.get(position);
        Glide.with(container.getContext())
                .load(scene.getBgUrl())
                .into(bgImage);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ViewGroup) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public List<Scene> getItems() {
        return items;
    }
}
