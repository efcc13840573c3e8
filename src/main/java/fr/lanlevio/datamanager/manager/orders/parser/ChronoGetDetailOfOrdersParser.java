/*
 * Turns the orders JSON payload into a map from each Order to its product lines. parse reads the
 * "orders" array, where each order is a positional array: fixed indices hold the number,
 * identifier, dates, status code and amounts in hundredths, and index 20 holds nested product
 * arrays. getStatusEnum converts the numeric status codes. Each product's cug is looked up through
 * the injected ShelvesManager, which the constructor's injection must set before parse runs. A
 * missing index, a non-numeric value or a malformed date aborts the whole parse with an exception.
 */
package fr.lanlevio.datamanager.manager.orders.parser;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.orders.model.ChronoOrderProduct;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoProduct;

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

public class ChronoGetDetailOfOrdersParser implements Parser<Map<Order, List<OrderProduct>>> {

    public static final String NAME = "GetDetailOfOrdersParser";
    public static final String TAG = "ChronoGetDetailOfOrdersParser";
    /**
     * One static formatter is shared by every parser instance; order dates must match
     * day/month/year with four-digit years.
     */
    public static final DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    @Inject
    protected ShelvesManager mShelvesManager;

    public ChronoGetDetailOfOrdersParser() {
        DIManagerDataManager.getComponent().inject(this);
    }

    /**
     * Only the en_cours, commande_prete and retiree lists change the outcome, because the annulee
     * list and every unlisted code, such as 5, end in the same annulee return.
     */
    public Order.OrderStatus getStatusEnum(int statusApi) {
        switch (statusApi) {
            // enum en cours
            case 0:
            case 1:
            case 2:
            case 3:
            case 177:
            case 200:
            case 201:
            case 1003:
            case 1006:
            case 2000:
            case 2004:
                return Order.OrderStatus.en_cours;

            // enum commande prete
            case 2005:
                return Order.OrderStatus.commande_prete;

            // enum commande erreur
            case 14:
            case 103:
            case 210:
            case 1004:
                return Order.OrderStatus.annulee;

            // enum commande retiree
            case 11:
            case 12:
                return Order.OrderStatus.retiree;
        }
        // any other status code counts as cancelled
        return Order.OrderStatus.annulee;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<Order, List<OrderProduct>> parse(String data) throws ParseException, JSONException {
        JSONObject overall = new JSONObject(data);

        Map<Order, List<OrderProduct>> parsed = new HashMap<>();

        JSONArray orders = overall.getJSONArray("orders");

        for (int i = 0; i < orders.length(); i++) {

            Order order = new Order();

            JSONArray orderArray = orders.getJSONArray(i);

            int orderNumberInt = orderArray.getInt(0);

            String identifier = orderArray.getString(1);

            String updateDate = orderArray.getString(2);

            int sCode = orderArray.getInt(3);

            // The whole amount in cents becomes a float, so 1250 gives 12.5.
            float price = orderArray.getInt(4) / 100f;

            String payingMode = orderArray.getString(5);

            String dateStr = orderArray.getString(6);

            String date2Str = orderArray.getString(7);

            String shopID = orderArray.getString(8);

            // Editable only when index 9 equals "O", compared without regard to case.
            boolean edit = orderArray.getString(9).equalsIgnoreCase("O");

            // Indices 10 to 15 are amounts in hundredths, so 1999 becomes 19.99. Indices 13, 16
            // and 18 are not read.
            double totalPriceD = orderArray.getDouble(10) / 100;
            double amountDuesD = orderArray.getDouble(11) / 100;
            double jackpotD = orderArray.getDouble(12) / 100;
            double amountCAD = orderArray.getDouble(14) / 100;
            double cardAmountD = orderArray.getDouble(15) / 100;

            String cardTypeS = orderArray.getString(17);

            int nbItems = orderArray.getInt(19);

            // A date not matching the pattern throws ParseException, which aborts every order, not
            // just this one.
            Date date = formatter.parse(dateStr);
            Date date2 = formatter.parse(date2Str);
            order.setOrder(orderNumberInt);
            order.setIdentifier(identifier);
            order.setStatusStr(getStatusEnum(sCode));
            order.setUpdateDate(updateDate);
            order.setPrice(price);
            order.setPayingMode(payingMode);
            order.setDate(date);
            order.setDate2(date2);
            order.setShopID(shopID);
            order.setEditable(edit);
            order.setAmountCA(amountCAD); // -- divided by 100
            order.setJackpot(jackpotD);
            order.setAmountDues(amountDuesD);
            order.setCardAmount(cardAmountD);
            order.setCardType(cardTypeS);
            order.setTotalPrice(totalPriceD);
            order.setNbProducts(nbItems);
            // The status label is optional: it is read only when index 21 exists, that is, when
            // the array has at least 22 elements.
            if (orderArray.length() >= 22)
                order.setStatusLabel(orderArray.getString(21));


            List<OrderProduct> products = new ArrayList<>();
            JSONArray productsArray = orderArray.getJSONArray(20);

            for (int j = 0; j < productsArray.length(); j++) {
                JSONArray productArray = productsArray.getJSONArray(j);

                int productNumberInt = productArray.getInt(0);
                String cug = productArray.getString(1);
                int productQuantityInt = productArray.getInt(2);

                // A cug that the ShelvesManager does not know is skipped, so an order's list can
                // be shorter than its nbItems count.
                Product lanlevioProduct = (Product) mShelvesManager.getProduct(Product.splitCug(cug), false);

                if (lanlevioProduct == null)
                    continue;

                // The order identifier is parsed as an int here, so a non-numeric identifier ends
                // the parse with NumberFormatException.
                OrderProduct.OrderProductInfo info = new OrderProduct.OrderProductInfo(Integer.parseInt(identifier), productNumberInt, productQuantityInt, 0f);

                ChronoProduct product = ChronoProduct.fromProduct(lanlevioProduct);
                OrderProduct orderProduct = new ChronoOrderProduct(product, info);

                // The position comes from the JSON index, so skipped products leave gaps: with
                // item 1 missing, the positions are 0 and 2.
                orderProduct.setOrder(j);
                products.add(orderProduct);
            }

            // The map is a HashMap, so iterating over it does not follow the server's order
            // sequence.
            parsed.put(order, products);
        }

        return parsed;
    }

}
