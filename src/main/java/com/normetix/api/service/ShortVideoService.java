/*
 * Declares the Retrofit endpoints for short video demos, three-factor identity checks, official
 * certification and anchor applications. Each call is a POST to a relative path equal to the
 * operation key passed as apiContent. Each one returns an RxJava Observable that sends its map
 * body, serialized by the client's converter, only when subscribed.
 */
package com.normetix.api.service;

import com.normetix.base.model.BaseRespModel;
import com.normetix.business.shortvideo.model.response.AnchorApplyInfoRespModel;
import com.normetix.business.shortvideo.model.response.AuthThreeFactorRespModel;
import com.normetix.business.shortvideo.model.response.CertifyQueryRespModel;
import com.normetix.business.shortvideo.model.response.ShortVideoDemoRespModel;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 短视频相关数据服务
 */
public interface ShortVideoService {

    /**
     * authThreeFactor takes a HashMap<String, String> body, so every value must be passed as text.
     */
    public static final String AUTH_THREE_FACTOR = "auth.three.factor";
    public static final String SNS_THREAD_SHORTVIDEO_DEMO = "sns.thread.shortVideo.demo";
    public static final String QUERY_CERTIFY_INFO = "official.user.query";
    public static final String CERTIFY_PERSONAL_ADD = "official.personal.entering";
    /**
     * Modify uses this save key while the add calls use entering keys; all three calls parse only
     * BaseRespModel, so no saved record is read back.
     */
    public static final String CERTIFY_PERSONAL_MODIFY = "official.user.save";
    public static final String CERTIFY_ORGANIZATION_ADD = "official.organization.entering";
    /**
     * The anchor get call takes an Integer-valued map, while the save call takes any Object
     * values.
     */
    public static final String ANCHOR_APPLY_GET = "bison.anchor.apply.get";
    public static final String ANCHOR_APPLY_SAVE = "bison.anchor.apply.save";


    /**
     * The encoded path places the key unescaped against the client's base URL.
     */
    @POST("{api_content}")
    public Observable<AuthThreeFactorRespModel> authThreeFactor(@Path(value = "api_content", encoded = true) String apiContent,
                                                                @Body HashMap<String, String> request);

    @POST("{api_content}")
    public Observable<ShortVideoDemoRespModel> getShortVideoDemo(@Path(value = "api_content", encoded = true) String apiContent,
                                                                 @Body HashMap<String, Object> request);
    /**
     * Query call; its reply is parsed into a CertifyQueryRespModel rather than the bare base
     * model.
     */
    @POST("{api_content}")
    public Observable<CertifyQueryRespModel> queryCertifyInfo(@Path(value = "api_content", encoded = true) String apiContent,
                                                              @Body HashMap<String, Object> request);
    @POST("{api_content}")
    public Observable<BaseRespModel> addPersonalCertify(@Path(value = "api_content", encoded = true) String apiContent,
                                                        @Body HashMap<String, Object> request);
    @POST("{api_content}")
    public Observable<BaseRespModel> modifyPersonalCertify(@Path(value = "api_content", encoded = true) String apiContent,
                                                           @Body HashMap<String, Object> request);
    /**
     * Has the same signature as addPersonalCertify; only the key passed in tells organization and
     * personal entries apart.
     */
    @POST("{api_content}")
    public Observable<BaseRespModel> addOrganizationCertify(@Path(value = "api_content", encoded = true) String apiContent,
                                                            @Body HashMap<String, Object> request);
    @POST("{api_content}")
    public Observable<AnchorApplyInfoRespModel> getAnchorApplyInfo(@Path(value = "api_content", encoded = true) String apiContent,
                                                                   @Body HashMap<String, Integer> request);
    /**
     * Parses only the base response model; a failed request arrives through the Observable's
     * onError.
     */
    @POST("{api_content}")
    public Observable<BaseRespModel> anchorApplySave(@Path(value = "api_content", encoded = true) String apiContent,
                                                     @Body HashMap<String, Object> request);

}
