/*
 * Turns the JSON reply of the order detail request into a map from each Order to its list of
 * OrderProduct. Each entry of the "orders" array is itself an array whose fields are read by
 * position. Amounts are divided by 100, and both dates are parsed with the shared day/month/year
 * formatter. Position 20 holds the nested product rows, and each product code is resolved through
 * the injected ShelvesManager, so that field must be set before parse runs.
 */
package com.lanlevio.edrive.manager.orders.parsers;

import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDetailOfOrdersParser implements Parser<Map<Order, List<OrderProduct>>> {

    public static final String NAME = "GetDetailOfOrdersParser";

    /**
     * GetListOfOrdersParser also uses this formatter for its dates. Text that does not match
     * slash-separated day, month and year makes parse throw ParseException.
     */
    public static final DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    @Inject
    protected ShelvesManager mShelvesManager;


    /**
     * Fills mShelvesManager from the application component during construction, so a parser
     * created with new can resolve products right away.
     */
    @Inject
    public GetDetailOfOrdersParser() {
        DIManagerEDrive.getComponent().inject(this);
    }


    @Override
    public Map<Order, List<OrderProduct>> parse(final String jsonResult) throws ParseException, JSONException {

        Map<Order, List<OrderProduct>> orders = new HashMap<>();

        JSONObject resultJson = new JSONObject(jsonResult);
        // A missing "orders" key throws JSONException, and an empty array gives an empty map.
        JSONArray listOrderJson = resultJson.getJSONArray("orders");

        for (int iInf = 0; iInf < listOrderJson.length(); iInf++) {

            Order order = new Order();

            JSONArray detailCommandJson = listOrderJson.getJSONArray(iInf);

            int idOrderNum = detailCommandJson.getInt(0);
            String idOrder = detailCommandJson.getString(1);
            String statusStr = detailCommandJson.getString(2);
            int statusNum = detailCommandJson.getInt(3);
            // Amounts arrive as integer hundredths, so 1250 becomes 12.5. Position 4 is read as an
            // int, while positions 10 to 15 are read as doubles.
            float totalPrice = detailCommandJson.getInt(4) / 100f;
            String mean = detailCommandJson.getString(5);
            String creationDate = detailCommandJson.getString(6);
            String commandDate = detailCommandJson.getString(7);
            String idShopPP = detailCommandJson.getString(8);
            // Only the text "O", in either case, marks the order editable; any other value gives
            // false.
            boolean editable = detailCommandJson.getString(9).equalsIgnoreCase("O");
            double totalPriceV3 = detailCommandJson.getDouble(10) / 100d;
            double amountDues = detailCommandJson.getDouble(11) / 100d;
            double jackpot = detailCommandJson.getDouble(12) / 100d;
            double amountCA = detailCommandJson.getDouble(14) / 100d;
            double cardAmount = detailCommandJson.getDouble(15) / 100d;
            String cardType = detailCommandJson.getString(17);
            int nbElements = detailCommandJson.getInt(19);

            Date parseCreationDate = formatter.parse(creationDate);
            Date parseCommandTime = formatter.parse(commandDate);

            order.setOrder(idOrderNum);
            order.setIdentifier(idOrder);
            // The status comes from the numeric code at position 3, mapped by
            // GetListOfOrdersParser.getStatusEnum. The text at position 2 is stored as the update
            // date.
            order.setStatusStr(GetListOfOrdersParser.getStatusEnum(statusNum));
            order.setUpdateDate(statusStr);
            order.setPrice(totalPrice);
            order.setPayingMode(mean);
            order.setDate(parseCreationDate);
            order.setDate2(parseCommandTime);
            order.setShopID(idShopPP);
            order.setEditable(editable);
            order.setAmountCA(amountCA);
            order.setJackpot(jackpot);
            order.setAmountDues(amountDues);
            order.setCardAmount(cardAmount);
            order.setCardType(cardType);
            order.setTotalPrice(totalPriceV3);
            order.setNbProducts(nbElements);

            // Position 21 is optional: an array with fewer than 22 entries leaves the status label
            // unset.
            if (detailCommandJson.length() >= 22) {
                String statusLabel = detailCommandJson.getString(21);
                order.setStatusLabel(statusLabel);
            }

            List<OrderProduct> elements = new ArrayList<>();

            JSONArray elementJsonArray = detailCommandJson.getJSONArray(20);

            // Each product row is read as id, product code, then count.
            for (int index = 0; index < elementJsonArray.length(); index++) {
                JSONArray elementsJson = elementJsonArray.getJSONArray(index);

                int id = elementsJson.getInt(0);
                String cug = elementsJson.getString(1);
                int count = elementsJson.getInt(2);

                // Rows whose product ShelvesManager cannot find are dropped, so the list can be
                // shorter than nbElements.
                Product product = (Product) mShelvesManager.getProduct(Product.splitCug(cug), false);
                if (product != null) {

                    // idOrder must be numeric text here, or NumberFormatException escapes parse.
                    // The price is always set to 0.
                    OrderProduct.OrderProductInfo info = new OrderProduct.OrderProductInfo(Integer.parseInt(idOrder), id, count, 0.0f);

                    OrderProduct orderProduct = new OrderProduct(product, info);

                    orderProduct.setOrder(id);
                    elements.add(orderProduct);
                }
            }

            // The Order is the map key, so Order's equals and hashCode decide whether two equal
            // orders collapse into one entry.
            orders.put(order, elements);
        }

        return orders;
    }
}
