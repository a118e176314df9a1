package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;

/**
 * Renders a native ad as a title over its description. closeView is set by the caller before
 * rendering; prepareInfo, filled in by renderAdView, hands it to NativeAd.prepare.
 */
public class NativeAdViewHolder implements ATNativeAdRenderer {
    public View closeView;
    public ATNativePrepareInfo prepareInfo = new ATNativePrepareInfo();

    private final Activity activity;
    private TextView titleView;
    private TextView descriptionView;

    public NativeAdViewHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(Context context, int networkType) {
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density + 0.5f);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        descriptionView = new TextView(context);
        layout.addView(titleView);
        layout.addView(descriptionView);
        return layout;
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        titleView.setText(ad.getTitle());
        descriptionView.setText(ad.getDescriptionText());
        prepareInfo.setCloseView(closeView);
    }
}
