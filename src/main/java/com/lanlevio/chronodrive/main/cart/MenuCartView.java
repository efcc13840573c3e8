/*
 * Inflates a cart badge layout into itself and fills it through setters: an item count, and a
 * price split into an integer part and a decimal part. Each price part is wrapped in its own
 * format string, read from resources once in the constructor, and a short pulse can be played on
 * the count.
 */
package com.lanlevio.chronodrive.main.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lanlevio.chronodrive.R;

import java.text.DecimalFormat;

public class MenuCartView extends LinearLayout {
    private final TextView countTv;
    private final TextView priceIntegerTv;
    private final TextView priceDecimalTv;
    private final String priceIntegerString;
    private final String decimalIntegerString;

    public MenuCartView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_cart_action_provider, this, true);
        countTv = findViewById(R.id.cart_action_provider_tv_count);
        priceIntegerTv = findViewById(R.id.cart_action_provider_tv_price_integer);
        priceDecimalTv = findViewById(R.id.cart_action_provider_tv_price_decimal);

        priceIntegerString = context.getString(R.string.cart_view_integer);
        decimalIntegerString = context.getString(R.string.cart_view_decimal);
    }

    public void setCount(int count){
        this.countTv.setText(count +"");
    }

    /**
     * Formats to exactly two decimals, then splits on any non-digit, so either a dot or a comma
     * separator works: 12.5 becomes "12.50", which gives "12" and "50", each passed through its
     * resource format.
     */
    public void setPrice(double price) {
        DecimalFormat decimalFormatter = new DecimalFormat("#0.00");
        String formatedPrice = decimalFormatter.format(price);
        String[] arrayForIntegerAndFraction = formatedPrice.split("\\D");

        String priceIntegerValue = String.format(priceIntegerString, arrayForIntegerAndFraction[0]);
        String priceDecimalValue = String.format(decimalIntegerString, arrayForIntegerAndFraction[1]);

        priceIntegerTv.setText(priceIntegerValue);
        priceDecimalTv.setText(priceDecimalValue);
    }

    /**
     * Plays a 200 ms pulse on the count text only; the price views are not animated.
     */
    public void zoomAnimation(){
        YoYo.with(Techniques.Pulse)
            .duration(200L)
            .playOn(countTv);
    }

}
