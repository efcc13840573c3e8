/*
 * Shows the signed-in user's ID as a Code 128 barcode image with a caption under it. onCreate
 * injects userManager, onCreateView inflates the layout and binds the two views, onViewCreated
 * sets the caption font, and onResume sets the action bar title, measures the display and calls
 * generateBarCode, so the barcode is rebuilt from the current display size on every resume.
 */
package com.lanlevio.chronodrive.main.mycard;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.edrive.manager.user.UserManager;

import javax.inject.Inject;

public class MyCardFragment extends BaseFragment {

    public static final String TAG = "MyCardFragment";

    @Inject
    UserManager userManager;

    @BindView(R.id.fragment_my_card_iv)
    ImageView myCardIv;

    @BindView(R.id.my_card_tv)
    TextView myCardTv;

    /**
     * Android recreates fragments through a public constructor with no arguments, so this one must
     * stay and take no parameters.
     */
    public MyCardFragment() {

    }

    public static MyCardFragment newInstance() {
        return new MyCardFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onResume, which reads userManager.
        DIManagerChronoDrive.getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_card, container, false);
        // Fills myCardIv and myCardTv, which onViewCreated and generateBarCode use; calling either
        // before this binding would hit null views.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity must be a BaseActivity, otherwise this cast throws ClassCastException.
        ActionBar actionBar = (((BaseActivity) getActivity()).getSupportActionBar());

        if (actionBar != null) {
            actionBar.setTitle(R.string.navigation_tv_my_card);
        }

        if (getActivity() != null && !getActivity().isFinishing() && getActivity().getWindowManager() != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            // On tablets height is computed from the already reduced width: a 1200 by 1920 display
            // gives width 1200 / 1.5 = 800, then height min(800, 1920) / 1.5 = 533.
            if (ScreenUtils.isTablet(getActivity())) {
                width = (int) (Math.min(width, height) / 1.5f);
                height = (int) (Math.min(width, height) / 1.5f);
            }

            // A null or empty ID makes generateBarCode return without touching the views.
            generateBarCode(userManager.getUserSession().getID(), width, height);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Typeface viga = Typeface.createFromAsset(getContext().getAssets(), "fonts/Viga-Regular.ttf");
        myCardTv.setTypeface(viga, Typeface.NORMAL);
    }

    /**
     * Draws the barcode at about 1/1.3 of width and 1/4 of height; for 1080 by 1920 that is 830 by
     * 480 pixels. Nothing happens unless the value is non-empty and the activity is present, not
     * finishing and has a window.
     */
    public void generateBarCode(String txtValue, int width, int height) {
        Writer codeWriter;
        if (txtValue != null && !txtValue.isEmpty() && getActivity() != null && !getActivity().isFinishing() && getActivity().getWindow() != null) {
            codeWriter = new Code128Writer();

            Bitmap bitmap = null;

            try {
                int barcodeWidth = (int) (width / 1.3f);
                int barcodeHeight = (int) (height / 4f);

                BitMatrix bitMatrix = codeWriter.encode(txtValue, BarcodeFormat.CODE_128, barcodeWidth, barcodeHeight);
                // ARGB_8888 uses 4 bytes per pixel, so 830 by 480 takes about 1.6 MB.
                bitmap = Bitmap.createBitmap(barcodeWidth, barcodeHeight, Bitmap.Config.ARGB_8888);

                // Copies only the barcodeWidth by barcodeHeight area of the matrix, one setPixel
                // call per pixel, dark modules as black and the rest as white.
                for (int i = 0; i < barcodeWidth; i++) {
                    for (int j = 0; j < barcodeHeight; j++) {
                        bitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                    }
                }

                // Scans for the first dark module from the left; the result is not used
                boolean find = true;
                // While nothing is found, setting j to barcodeHeight ends the inner loop after row
                // 0, so only the top row of each column is checked; after a hit the remaining
                // iterations do nothing.
                for (int i = 0; i < barcodeWidth; i++) {
                    for (int j = 0; j < barcodeHeight; j++) {
                        int color = bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE;
                        if ((find) && (color == Color.BLACK)) {
                            find = false;
                            break;
                        } else if (find) {
                            j=barcodeHeight;
                        }
                    }
                }

                // Scans for the first dark module from the right; the result is not used
                find = true;
                // Mirror of the scan above reading only the bottom row; the bounds i > 0 and j > 0
                // leave column 0 and row 0 unread.
                for (int i = barcodeWidth-1; i > 0; i--) {
                    for (int j = barcodeHeight-1; j > 0; j--) {
                        int color = bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE;
                        if ((find) && (color == Color.BLACK)) {
                            find = false;
                            break;
                        } else if (find){
                            j=0;
                        }
                    }
                }

            } catch (WriterException e) {
                // encode is the only call that throws WriterException, so bitmap is still null
                // here and the views keep their old content.
                e.printStackTrace();
            }

            if (bitmap != null) {
                myCardIv.setImageBitmap(bitmap);
                myCardTv.setText(getResources().getString(R.string.my_card_client_number, txtValue));
            }

        }
    }
}
