/*
 * Wraps the Google Play billing client for local price lookups. initBillingClient builds one
 * shared client and starts its connection, and queryLocalPrice must come after it. Each query goes
 * through queryProducts to an answer listener picked by product type. That answer reaches the
 * caller through sendJsonResult, as a JSON string for the InquireLisener kept in inquireListener,
 * or through dispatchPriceResult, as a price map. The queryInProgress flag is set when a query
 * starts and cleared when either result method handles type 1 or 2.
 */
package firebase;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.zalnovio.sdk.callback.InquireLisener;
import com.zalnovio.sdk.callback.QueryListener;
import com.zalnovio.sdk.util.LogTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BillingManager {

    public static String subsBuffer = "[{";
    public static String inappBuffer = "[{";

    public static boolean queryInProgress = false;
    public static InquireLisener inquireListener;
    public static int connectionAttempts=0;
    public static BillingClient billingClient;
    public static final HashMap<String, String> inappPrices = new HashMap<>();
    /**
     * Both maps are static and live for the whole process, so an entry stays across queries unless
     * something removes it.
     */
    public static final HashMap<String, String> subsPrices = new HashMap<>(); // 商品ID => 价格

    /**
     * 初始化Google Play billing服务.
     */
    public static synchronized void initBillingClient(Context context) {
        // The client is built only once, but startConnection below runs on every call, including
        // when the client already exists.
        if (null == billingClient) {
            // 监听购买过程的更新
            PurchasesUpdatedListener listener = (billingResult, purchases) -> {
            };
            billingClient = BillingClient.newBuilder(context)
                    .setListener(listener)
                    .enablePendingPurchases()
                    .build();
        }
        LogTool.e("billingClient:" + billingClient.toString());
        billingClient.startConnection(new BillingInitListener(context));
    }

    /**
     * The game's price query: the local prices of productIds of productType (INAPP or SUBS) go to listener
     * as JSON; subscription entries carry the product id, or the base plan id when byBasePlan is set.
     */
    public static void queryLocalPrice(List<String> productIds, String productType, boolean byBasePlan, InquireLisener listener) {
        // The answer listener is chosen as follows: any type other than SUBS gets
        // InAppProductsListener, and SUBS gets BasePlanPricesListener when byBasePlan is true,
        // otherwise SubscriptionProductsListener. For example, productType SUBS with byBasePlan
        // false picks SubscriptionProductsListener. The listener is stored in a static field, so a
        // second call before the first answer replaces the target of sendJsonResult.
        inquireListener = listener;
        queryProducts(productIds, productType, !BillingClient.ProductType.SUBS.equals(productType) ? new InAppProductsListener()
                : byBasePlan ? new BasePlanPricesListener() : new SubscriptionProductsListener());
    }

    /**
     * The game's price query as a map: product id to local price, for productIds of productType.
     */
    public static void queryLocalPrice(List<String> productIds, String productType, QueryListener listener) {
        // SUBS goes to ProductPriceListener and every other type goes to QueryPriceListener, and
        // both hand their results to the given QueryListener.
        queryProducts(productIds, productType, BillingClient.ProductType.SUBS.equals(productType)
                ? new ProductPriceListener(listener) : new QueryPriceListener(listener));
    }

    /**
     * billingClient must already have been built by initBillingClient, because it is dereferenced
     * here without a check. Every id is requested under the same productType.
     */
    static void queryProducts(List<String> productIds, String productType, ProductDetailsResponseListener answer) {
        queryInProgress = true;
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(productType).build());
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), answer);
    }

    // type 1 = in-app products, type 2 = subscriptions
    public static void sendJsonResult(int type, String buffer) {
        String jsonList ;
        switch (type){
            case 1 -> {
                // A buffer such as [x] becomes {"inappList":[x]}. A type other than 1 or 2 matches
                // no case, so no callback fires and queryInProgress stays true.
                jsonList = "{\"inappList\":"+buffer+"}";
                LogTool.i("查询结果："+jsonList);
                inquireListener.localPriceResult(jsonList);
                queryInProgress = false;
            }
            case 2 -> {
                jsonList = "{\"subsList\":"+buffer+"}";
                LogTool.i("查询结果："+jsonList);
                inquireListener.localPriceResult(jsonList);
                queryInProgress = false;
            }
        }
    }

    // type 1 = in-app products, type 2 = subscriptions
    public static void dispatchPriceResult(int type,HashMap<String,String> priceMap,QueryListener queryListener) {
        // The two cases differ only in their log text. Any other type leaves queryInProgress set
        // and never notifies queryListener.
        switch (type){
            case 1 -> {
                LogTool.i("Inapp查询结果："+priceMap);
                queryListener.localPriceResult(priceMap);
                queryInProgress = false;
            }
            case 2 -> {
                LogTool.i("Subs查询结果："+priceMap);
                queryListener.localPriceResult(priceMap);
                queryInProgress = false;
            }
        }
    }

}
