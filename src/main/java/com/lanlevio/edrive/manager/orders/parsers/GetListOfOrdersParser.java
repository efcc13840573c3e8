/*
 * Parses the order-list reply into Order objects and holds the status-code mapping that both order
 * parsers use. Each entry of "orders" is an array read by position, and the price is in
 * hundredths. Both dates are parsed with GetDetailOfOrdersParser's static formatter, so this
 * parser depends on that field.
 */
package com.lanlevio.edrive.manager.orders.parsers;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.orders.Order;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetListOfOrdersParser implements Parser<List<Order>> {

    public static final String NAME = "GetListOfOrdersParser";


    /**
     * Maps a numeric status code to one of three Order.OrderStatus values by testing the listed
     * codes in turn. 11 and 12 give retiree; 14, 103, 210 and 1004 give annulee; the remaining
     * listed codes give en_cours. Any unlisted code, for example 999 or a negative value, falls
     * through to annulee.
     */
    public static Order.OrderStatus getStatusEnum(int value) {

        if (value == 0)
            return Order.OrderStatus.en_cours;
        else if (value == 1)
            return Order.OrderStatus.en_cours;
        else if (value == 201)
            return Order.OrderStatus.en_cours;
        else if (value == 177)
            return Order.OrderStatus.en_cours;
        else if (value == 200)
            return Order.OrderStatus.en_cours;
        else if (value == 2)
            return Order.OrderStatus.en_cours;
        else if (value == 2000)
            return Order.OrderStatus.en_cours;
        else if (value == 2004)
            return Order.OrderStatus.en_cours;
        else if (value == 2005)
            return Order.OrderStatus.en_cours;
        else if (value == 3)
            return Order.OrderStatus.en_cours;
        else if (value == 11)
            return Order.OrderStatus.retiree;
        else if (value == 14)
            return Order.OrderStatus.annulee;
        else if (value == 103)
            return Order.OrderStatus.annulee;
        else if (value == 1003)
            return Order.OrderStatus.en_cours;
        else if (value == 1006)
            return  Order.OrderStatus.en_cours;
        else if (value == 1004)
            return Order.OrderStatus.annulee;
        else if (value == 210)
            return Order.OrderStatus.annulee;
        else if (value == 12)
            return Order.OrderStatus.retiree;
        else
            return Order.OrderStatus.annulee;

    }


    @Override
    public List<Order> parse(final String jsonResult) throws ParseException, JSONException {

        List<Order> commands = new ArrayList<>();

        JSONObject resultJson = new JSONObject(jsonResult);
        // A missing "orders" key throws JSONException, and an empty array returns an empty list.
        JSONArray listCommandJson = resultJson.getJSONArray("orders");

        for (int iInf = 0; iInf < listCommandJson.length(); iInf++) {

            JSONArray detailCommandJson = listCommandJson.getJSONArray(iInf);

            int idOrderNum = detailCommandJson.getInt(0);
            String idOrder = detailCommandJson.getString(1);
            String creationDate = detailCommandJson.getString(2);
            // The price arrives as integer hundredths, so 3499 becomes 34.99.
            float totalPrice = detailCommandJson.getInt(3) / 100f;
            String mode	= detailCommandJson.getString(4);
            int statusNum = detailCommandJson.getInt(5);
            // Only the letter O, in either case, marks the order editable.
            boolean editable = detailCommandJson.getString(6).equalsIgnoreCase("O");
            String idShopPP = detailCommandJson.getString(7);
            // The field order differs from the detail reply: here the creation date is at position
            // 2 and the status code at 5, instead of 6 and 3.
            String dateRetrait = detailCommandJson.getString(8);
            int numberOfArticle = detailCommandJson.getInt(9);
            String statusLbl = detailCommandJson.getString(10);

            // If either date fails to parse, the whole list is lost to a ParseException; the bad
            // entry is not skipped.
            Order order = new Order(idOrder,
                    GetDetailOfOrdersParser.formatter.parse(creationDate), totalPrice,
                    mode, GetListOfOrdersParser.getStatusEnum(statusNum), editable, idShopPP,
                    GetDetailOfOrdersParser.formatter.parse(dateRetrait), numberOfArticle,idOrderNum,statusLbl);

            commands.add(order);
        }

        return commands;
    }
}
