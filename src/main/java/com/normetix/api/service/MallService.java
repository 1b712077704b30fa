/*
 * Declares the Retrofit endpoints for the mall, coin account, wallet and withdrawal operations.
 * Every call is a POST to one relative path template whose whole value is the operation key passed
 * in as apiContent, so the key chosen decides which server operation runs and the method only
 * fixes how the reply is parsed. Each method returns an RxJava Observable, so no request is sent
 * until it is subscribed. Request bodies are maps that the converter configured on the Retrofit
 * instance serializes.
 */
package com.normetix.api.service;

import com.normetix.base.model.BaseRespModel;
import com.normetix.base.model.StringContentRespModel;
import com.normetix.business.mall.model.response.BeanExchangeRateRespModel;
import com.normetix.business.mall.model.response.ExchangeOrderListRespModel;
import com.normetix.business.mall.model.response.ExchangeOrderRespModel;
import com.normetix.business.mall.model.response.MallProductDetailRespModel;
import com.normetix.business.mall.model.response.MallProductListRespModel;
import com.normetix.business.mall.model.response.UserAccountBalanceRespModel;
import com.normetix.business.mall.model.response.UserCoinAccountRespModel;
import com.normetix.business.mall.model.response.UserCoinLogListRespModel;
import com.normetix.business.mall.model.response.UserCoinRankingRespModel;
import com.normetix.business.mall.model.response.WalletTransactionListRespModel;
import com.normetix.business.mall.model.response.WithdrawProcessRespModel;
import com.normetix.business.mall.model.response.WithdrawServiceRateRespModel;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 对外局数据服务
 */
public interface MallService {

    /**********************************商城模块**************************************/

    public static final String MALL_PRODUCT_LIST            = "exchange.product.list";
    /**
     * Second version of the product list key; loadMallProductListV2 parses the same
     * MallProductListRespModel as the first version, so replies for both keys must share that
     * shape.
     */
    public static final String MALL_PRODUCT_LIST_V2         = "exchange.product.list.v2";
    public static final String MALL_PRODUCT_DETAIL          = "exchange.product.info";

    /**
     * The check call parses only the base response model, while the save call below parses an
     * ExchangeOrderRespModel.
     */
    public static final String MALL_EXCHANGE_ORDER_CHECK    = "exchange.order.check";
    public static final String MALL_EXCHANGE_ORDER_SAVE     = "exchange.order.save";

    /**
     * The coin account and ranking calls take a HashMap<String, Integer> body, so every request
     * value for them must be an integer.
     */
    public static final String USER_COIN_ACCOUNT_INFO       = "coin.user.account.query";

    public static final String USER_COIN_RANKING            = "coin.user.ranking.list";

    /**
     * Coin log and order list requests use free-form Object maps, so their paging or filter keys
     * are not checked at compile time.
     */
    public static final String USER_COIN_LOG_LIST           = "coin.user.account.log.list";

    public static final String EXCHANGE_ORDER_LIST          = "exchange.order.list";

    public static final String RED_POCKET_STATEMENT         = "exchange.redPackage.product.agreement";

    /**
     * The wallet, charge, rate and withdrawal keys share the same path template as every other
     * call in this interface; only this string tells the operations apart.
     */
    public static final String COIN_USER_WALLET_QUERY       = "coin.user.wallet.query";
    public static final String COIN_USER_WALLET_LOG_LIST    = "coin.user.wallet.log.list";
    public static final String EXCHANGE_WALLET_WITHDRAW     = "exchange.wallet.withdraw";
    /**
     * Service charge key; loadWithdrawServiceRate parses its reply as a
     * WithdrawServiceRateRespModel.
     */
    public static final String EXCHANGE_SERVICE_CHARGE_CAL  = "exchange.service.charge.cal";
    public static final String COIN_CONVERSE_RATE           = "coin.converse.rate";
    public static final String WALLET_TO_COIN               = "coin.wallet.to.coin";
    /**
     * Withdraw agreement text is read through loadWithdrawStatement, which sends a body map,
     * unlike loadRedPocketStatement.
     */
    public static final String EXCHANGE_WITHDRAW_AGREEMENT  = "exchange.withdraw.agreement";
    /**
     * Of the withdrawal calls, actionWithdrawCheck, actionWithdraw and loadUserWithdrawConfig
     * parse only BaseRespModel, while loadUserWithdrawProcess parses a WithdrawProcessRespModel.
     */
    public static final String EXCHANGE_CHECK_WITHDRAW      = "exchange.check.withdraw";
    public static final String EXCHANGE_WITHDRAW_ACCESS     = "exchange.withdraw.access";
    public static final String EXCHANGE_WITHDRAW_PROCESS    = "exchange.withdraw.process";

    /**
     * Because the path is marked encoded, the key is inserted without percent-escaping and
     * resolved against the base URL, so a key containing a slash would add path segments.
     */
    @POST("{api_content}")
    public Observable<MallProductListRespModel> loadMallProductList(@Path(value = "api_content", encoded = true) String apiContent,
                                                                    @Body HashMap<String, Object> request);

    /**
     * This method has the same template and body type as loadMallProductList; the two differ only
     * in the key the caller passes.
     */
    @POST("{api_content}")
    public Observable<MallProductListRespModel> loadMallProductListV2(@Path(value = "api_content", encoded = true) String apiContent,
                                                                      @Body HashMap<String, Object> request);

    @POST("{api_content}")
    public Observable<MallProductDetailRespModel> loadMallProductDetail(@Path(value = "api_content", encoded = true) String apiContent,
                                                                        @Body HashMap<String, Object> request);

    /**
     * Returns only the base response; with Retrofit's RxJava adapter, a non-2xx status or a
     * network failure arrives through onError rather than as a model.
     */
    @POST("{api_content}")
    public Observable<BaseRespModel> mallOrderExchangeCheck(@Path(value = "api_content", encoded = true) String apiContent,
                                                            @Body HashMap<String, Object> request);

    /**
     * Save call; its reply is parsed into an ExchangeOrderRespModel instead of the bare base
     * model.
     */
    @POST("{api_content}")
    public Observable<ExchangeOrderRespModel> saveMallExchangeOrder(@Path(value = "api_content", encoded = true) String apiContent,
                                                                    @Body HashMap<String, Object> request);

    /**
     * The HashMap<String, Integer> body type rejects non-integer values at compile time; most
     * other mall calls accept any Object.
     */
    @POST("{api_content}")
    public Observable<UserCoinAccountRespModel> loadUserCoinAccountInfo(@Path(value = "api_content", encoded = true) String apiContent,
                                                                        @Body HashMap<String, Integer> request);

    @POST("{api_content}")
    public Observable<UserCoinRankingRespModel> loadUserCoinRankingInfo(@Path(value = "api_content", encoded = true) String apiContent,
                                                                        @Body HashMap<String, Integer> request);

    @POST("{api_content}")
    public Observable<UserCoinLogListRespModel> loadUserCoinLogList(@Path(value = "api_content", encoded = true) String apiContent,
                                                                    @Body HashMap<String, Object> request);

    @POST("{api_content}")
    public Observable<ExchangeOrderListRespModel> loadExchangeOrderList(@Path(value = "api_content", encoded = true) String apiContent,
                                                                        @Body HashMap<String, Object> request);
    @POST("{api_content}")
    public Observable<StringContentRespModel> loadRedPocketStatement(@Path(value = "api_content", encoded = true) String apiContent);

    @POST("{api_content}")
    public Observable<UserAccountBalanceRespModel> loadUserAccountBalance(@Path(value = "api_content", encoded = true) String apiContent,
                                                                          @Body HashMap<String, Object> request);
    /**
     * The reply is parsed as a WithdrawServiceRateRespModel; its inputs go in the caller's map.
     */
    @POST("{api_content}")
    public Observable<WithdrawServiceRateRespModel> loadWithdrawServiceRate(@Path(value = "api_content", encoded = true) String apiContent,
                                                                            @Body HashMap<String, Object> request);

    @POST("{api_content}")
    public Observable<BeanExchangeRateRespModel> loadBeanExchangeRate(@Path(value = "api_content", encoded = true) String apiContent,
                                                                      @Body HashMap<String, Object> request);
    /**
     * Parses only the base response model, so no resulting balance is read from this reply.
     */
    @POST("{api_content}")
    public Observable<BaseRespModel> walletToCoin(@Path(value = "api_content", encoded = true) String apiContent,
                                                  @Body HashMap<String, Object> request);

    @POST("{api_content}")
    public Observable<StringContentRespModel> loadWithdrawStatement(@Path(value = "api_content", encoded = true) String apiContent,
                                                                    @Body HashMap<String, Object> request);

    @POST("{api_content}")
    public Observable<BaseRespModel> actionWithdrawCheck(@Path(value = "api_content", encoded = true) String apiContent,
                                                         @Body HashMap<String, Object> request);

    /**
     * Parses only the base response model, the same as actionWithdrawCheck.
     */
    @POST("{api_content}")
    public Observable<BaseRespModel> actionWithdraw(@Path(value = "api_content", encoded = true) String apiContent,
                                                    @Body HashMap<String, Object> request);

    @POST("{api_content}")
    public Observable<BaseRespModel> loadUserWithdrawConfig(@Path(value = "api_content", encoded = true) String apiContent,
                                                            @Body HashMap<String, Object> request);

    /**
     * Unlike the config call above, this one parses a dedicated WithdrawProcessRespModel.
     */
    @POST("{api_content}")
    public Observable<WithdrawProcessRespModel> loadUserWithdrawProcess(@Path(value = "api_content", encoded = true) String apiContent,
                                                                        @Body HashMap<String, Object> request);

    /**
     * Transaction list reply parsed as a WalletTransactionListRespModel; any paging values go in
     * the caller's map.
     */
    @POST("{api_content}")
    public Observable<WalletTransactionListRespModel> loadWalletTransactionList(@Path(value = "api_content", encoded = true) String apiContent,
                                                                                @Body HashMap<String, Object> request);
}
