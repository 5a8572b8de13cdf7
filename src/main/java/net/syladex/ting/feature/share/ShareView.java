/*
 * Inflates a share card into this LinearLayout. bindScene fills it with the scene background,
 * loaded through Glide, the localized slogan and today's date. Every constructor inflates the same
 * layout, so the card works from code or from XML.
 */
package net.syladex.ting.feature.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.syladex.ting.R;
import net.syladex.ting.data.scene.Scene;

public class ShareView extends LinearLayout {

    public ShareView(Context context) {
        super(context);
        initView(context);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the card's views directly to the layout.
        LayoutInflater.from(context).inflate(R.layout.feature_share_view, this);
    }

    /**
     * A null scene leaves the card as it is. An empty background URL or slogan keeps whatever the
     * view already shows.
     */
    public void bindScene(Scene scene) {
        if (scene != null) {
            ImageView bgImg = findViewById(R.id.share_bg_img);
            if (!TextUtils.isEmpty(scene.getBgUrl())) {
                Glide.with(getContext()).load(scene.getBgUrl()).into(bgImg);
            }

            TextView memo = findViewById(R.id.share_memo);
            if (!TextUtils.isEmpty(scene.getLocalizedSlogan())) {
                memo.setText(scene.getLocalizedSlogan());
            }

            TextView date = findViewById(R.id.share_today_date);
            // Gives an abbreviated month, a dot and a two-digit day, then a line break and a
            // four-digit year. Locale.ENGLISH keeps month names English on any device language.
            String formatDate = new SimpleDateFormat("MMM.dd\nyyyy", Locale.ENGLISH).format(new Date());
            date.setText(formatDate);
        }
    }
}
