package fr.lanlevio.datamanager.xmlcat.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that sizes its flexible dimension from the drawable's aspect ratio.
 */
public class ScaleImageView extends ImageView {

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // widthMeasureSpec : (2^30 + partie de la vue disponible) ou
        // (2^31 + partie de la vue disponible)
        // heightMeasureSpec : (2^30 + partie de la vue disponible) ou
        // (2^31 + partie de la vue disponible)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getDrawable() == null) {
            return; // Ne fait pas le redimensionnement si l'image n'a pas encore
        }
        // été définie.
        // mode : Detecte le mode de la ImageView. On peux que :
        // Entier <= EXACTLY : ie AT_MOST ou EXACTLY
        // Entier > EXACTLY : UNSPECIFIED
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        // Les proprietes intrinseques de android:src
        int imgW = getDrawable().getIntrinsicWidth();
        int imgH = getDrawable().getIntrinsicHeight();
        // Calcul du facteur d'aspect
        float whRatio = (imgW > 0 ? imgW : 1) / (float) (imgH > 0 ? imgH : 1);
        // EXACTLY <=> le marge width ou height est specifiée.
        boolean wA = modeW != MeasureSpec.EXACTLY;
        boolean hA = modeH != MeasureSpec.EXACTLY;
        // Recuperation des padding (android:padding) s'il y en a
        int pL = getPaddingLeft(), pR = getPaddingRight(), pT = getPaddingTop(),
                pB = getPaddingBottom();
        int pW = getMeasuredWidth();
        int pH = getMeasuredHeight();
        // When both dimensions are EXACTLY, or neither is, the size measured by super is kept.
        if (wA && !hA) {
            // Si la vue a une width flexible et une height fixe, definir la width a partir de la height
            pW = (int) (whRatio * (pH - pT - pB)) + pL + pR;
            this.setMeasuredDimension(pW, pH);
        } else if (hA && !wA) {
            // Si la vue a une width fixe et une height flexible, definir la height en fonction de la width
            pH = (int) ((pW - pL - pR) / whRatio) + pT + pB;
            this.setMeasuredDimension(pW, pH);
        } // sinon pH et pW sont deja calcules a partir de
        // this.getMeasuredWidth()/Height().
    }

}
