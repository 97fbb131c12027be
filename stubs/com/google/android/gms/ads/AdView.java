// Stand-in for the Google Mobile Ads SDK's AdView: a served banner is a plain solid bar.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    private AdSize size;
    private AdListener listener;

    public AdView(Context context) { super(context); }

    /**
     * This stub drops the unit id; the real AdView sends it with each request.
     */
    public void setAdUnitId(String adUnitId) {}
    public void setAdSize(AdSize size) { this.size = size; }
    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        if (request.served(getContext(), listener)) setBackgroundColor(Color.rgb(255, 193, 7));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), Math.round(size.height * getResources().getDisplayMetrics().density));
    }
}
