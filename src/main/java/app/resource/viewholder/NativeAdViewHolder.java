/*
 * A RecyclerView holder finds a UnifiedNativeAdView in the item layout and, once, in its
 * constructor, registers that view's media, headline, body, call-to-action, icon and advertiser
 * children, so that a later bound ad can fill them. A hierarchy listener on the MediaView catches
 * any ImageView added to it later, making the image adjust its bounds and center-crop. getAdView
 * hands the set-up view to whatever binds the ad.
 */
package app.resource.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import alrotra.flash.urdu.keyboard.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    private UnifiedNativeAdView adView;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        this.adView = (UnifiedNativeAdView) itemView.findViewById(R.id.ad_view);

        final MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        // The listener fires when the media content's children are inserted, after the layout is
        // built, so scaling can only be applied here and not in the layout.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                try {
                    if (child instanceof ImageView) {
                        ImageView mediaImage = (ImageView) child;
                        mediaImage.setAdjustViewBounds(true);
                        // CENTER_CROP fills the media area and trims the overflow instead of
                        // letting the image stretch.
                        mediaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Each view is registered with the ad view so the ad's assets can be placed into it and
        // tracked there.
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }

    public UnifiedNativeAdView getAdView() {
        return adView;
    }
}
