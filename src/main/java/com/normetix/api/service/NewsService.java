/*
 * Declares the Retrofit endpoints for news articles, categories, comments, likes, read statistics,
 * special topics and topic sections. Each call targets a relative path whose whole value is an
 * operation key passed as apiContent, inserted unescaped because the path is marked encoded. Most
 * calls are form-encoded POSTs whose @Field values are converted to text, with ints as decimals
 * and booleans as true or false. The two special-topic calls are GETs that put their argument in
 * the query string, and the topic-section call alone sends a HashMap<String, String> body. Every
 * method returns an RxJava Observable that sends its request only when subscribed.
 */
package com.normetix.api.service;

import com.normetix.business.news.model.ClickLikeRespModel;
import com.normetix.business.news.model.NewsCategoryRespModel;
import com.normetix.business.news.model.NewsCommentListRespModel;
import com.normetix.business.news.model.NewsDetailRespModel;
import com.normetix.business.news.model.NewsListRespModel;
import com.normetix.business.news.model.ReadArticleStaticsRespModel;
import com.normetix.business.news.model.SpecialNewsListRespModel;
import com.normetix.business.news.model.TopicSectionRespModel;
import com.normetix.business.news.model.WriteCommentRespModel;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 对外局数据服务
 */
public interface NewsService {

    /**********************************新闻模块**************************************/

    public static final String NEWS_LIST            = "nytt.news.a.list";

    /**
     * Detail key; newsDetail sends both an articleId and an articleIds form field in the same
     * request.
     */
    public static final String NEWS_DETAIL          = "nytt.news.a.info";

    /**
     * Comment list key; newsCommentList sends orderBy as a field name to sort by, matching
     * COMMENT_HOT or COMMENT_RECENT below, plus pageNum and pageSize.
     */
    public static final String NEWS_COMMENT         = "nytt.news.r.list";

    /**
     * Publish comment key; newsPublishComment sends userId, articleId, the comment text and an
     * ipAddress as form fields.
     */
    public static final String NEWS_PUBLISH_COMMENT = "nytt.news.r.add";

    /**
     * Category key; newsCategory sends websiteCode and sectionPath plus a withChildren flag, which
     * is form-encoded as true or false.
     */
    public static final String NEWS_CATEGORY        = "nytt.news.c.list";

    /**
     * Like key; newsClickLike and CommentClickLike send a clickLikeType taken from CLICK_TYPE_LIKE
     * or CLICK_TYPE_UNLIKE, and the comment variant also sends commentId.
     */
    public static final String NEWS_CLICK_LIKE      = "nytt.news.a.like";

    /**
     * Topic section key; loadTopicSectionInfo sends it with a HashMap<String, String> body instead
     * of form fields, so every value must be a string.
     */
    public static final String TOPIC_SECTION_LIST    = "bison.topicInfo.classify.list";

    /**
     * Read statistics key; articleReadStatistics sends clickStatType, articleId and ipAddress as
     * form fields.
     */
    public static final String READ_ARTICLE_STATICS = "nytt.news.a.read";

    /**
     * A like key distinct from NEWS_CLICK_LIKE; because only the apiContent string picks the
     * operation, any like method can be pointed at either key, and newsClickLikeNew also sends an
     * infoType field.
     */
    public static final String NYTT_NEWS_S_LIKE = "nytt.news.s.like";

    /**
     * Special topic list key; specialNewsList sends a GET with sectionPaths as a query parameter
     * instead of a form body.
     */
    public static final String SPECIAL_NEWS_QUERY = "section.special.query";

    /**
     * Special topic info key; specialNewsInfo sends its specialIds string as a query parameter and
     * parses the same SpecialNewsListRespModel as the list call.
     */
    public static final String SPECIAL_NEWS_INFO = "section.special.info.query";

    /**
     * Article section key; queryArticleSection sends the same websiteCode and sectionPath fields
     * as newsCategory but no withChildren flag, and parses the same NewsCategoryRespModel.
     */
    public static final String ARTICLE_SECTION_QUERY = "article.section.query";

    /**
     * Sent as the clickLikeType form field, where it is encoded as the decimal text 1.
     */
    public static final int CLICK_TYPE_LIKE = 1;

    /**
     * The opposite click type, encoded as 2 in the same clickLikeType field.
     */
    public static final int CLICK_TYPE_UNLIKE = 2;

    // 分页条数
    public static final int PAGE_SIZE_5             = 5;
    /**
     * Page sizes for the pageSize field of newsList and newsCommentList; each is sent as plain
     * decimal text.
     */
    public static final int PAGE_SIZE_20            = 20;

    // 热门评论
    public static final String COMMENT_HOT          = "clickLikeCount";
    // 最新评论
    public static final String COMMENT_RECENT       = "createTime";

    /**
     * 新闻列表
     */
    @FormUrlEncoded
    @POST("{api_content}")
    public Observable<NewsListRespModel> newsList(@Path(value = "api_content", encoded = true) String apiContent,
                                                  @Field("sectionPaths") String sectionPaths,
                                                  @Field("pageNum") int pageNum,
                                                  @Field("pageSize") int pageSize);

    /**
     * 新闻详情
     */
    @FormUrlEncoded
    @POST("{api_content}")
    public Observable<NewsDetailRespModel> newsDetail(@Path(value = "api_content", encoded = true) String apiContent,
                                                      @Field("articleId") int articleId,
                                                      @Field("articleIds") String articleIds);

    /**
     * 新闻专题列表查询
     */
    @GET("{api_content}")
    public Observable<SpecialNewsListRespModel> specialNewsList(@Path(value = "api_content", encoded = true) String apiContent, @Query("sectionPaths") String sectionPaths);

    /**
     * 新闻专题信息查询
     */
    @GET("{api_content}")
    public Observable<SpecialNewsListRespModel> specialNewsInfo(@Path(value = "api_content", encoded = true) String apiContent, @Query("specialIds") String specialIds);

    /**
     * 查询文章栏目
     */

    @FormUrlEncoded
    @POST("{api_content}")
    public Observable<NewsCategoryRespModel> queryArticleSection(@Path(value = "api_content", encoded = true) String apiContent,
                                                                 @Field("websiteCode") String websiteCode,
                                                                 @Field("sectionPath") String sectionPath);

    /**
     * 新闻分类
     */
    @FormUrlEncoded
    @POST("{api_content}")
    public Observable<NewsCategoryRespModel> newsCategory(@Path(value = "api_content", encoded = true) String apiContent,
                                                          @Field("websiteCode") String websiteCode,
                                                          @Field("sectionPath") String sectionPath,
                                                          @Field("withChildren") boolean withChildren);

    /**
     * 新闻评论列表
     */
    @FormUrlEncoded
    @POST("{api_content}")
    public Observable<NewsCommentListRespModel> newsCommentList(@Path(value = "api_content", encoded = true) String apiContent,
                                                                @Field("articleId") int articleId,
                                                                @Field("orderBy") String orderBy,
                                                                @Field("pageNum") int pageNum,
                                                                @Field("pageSize") int pageSize);

    /**
     * 新闻点赞
     */
    @FormUrlEncoded
    @POST("{api_content}")
    public Observable<ClickLikeRespModel> newsClickLike(@Path(value = "api_content", encoded = true) String apiContent,
                                                        @Field("userId") int userId,
                                                        @Field("clickLikeType") int clickLikeType,
                                                        @Field("articleId") int articleId,
                                                        @Field("ipAddress") String ipAddress);

    /**
     * 新闻点赞
     */
    @FormUrlEncoded
    @POST("{api_content}")
    public Observable<ClickLikeRespModel> newsClickLikeNew(@Path(value = "api_content", encoded = true) String apiContent,
                                                           @Field("userId") int userId,
                                                           @Field("clickLikeType") int clickLikeType,
                                                           @Field("articleId") int articleId,
                                                           @Field("ipAddress") String ipAddress,
                                                           @Field("infoType") int infoType);

    /**
     * 新闻评论点赞
     */
    @FormUrlEncoded
    @POST("{api_content}")
    public Observable<ClickLikeRespModel> CommentClickLike(@Path(value = "api_content", encoded = true) String apiContent,
                                                        @Field("userId") int userId,
                                                        @Field("commentId") int commentId,
                                                        @Field("clickLikeType") int clickLikeType,
                                                        @Field("articleId") int articleId,
                                                        @Field("ipAddress") String ipAddress);

    /**
     * 新闻评论
     */
    @FormUrlEncoded
    @POST("{api_content}")
    public Observable<WriteCommentRespModel> newsPublishComment(@Path(value = "api_content", encoded = true) String apiContent,
                                                                @Field("userId") int userId,
                                                                @Field("articleId") int articleId,
                                                                @Field("content") String content,
                                                                @Field("ipAddress") String ipAddress);

    /**
     * 文章阅读统计
     */
    @FormUrlEncoded
    @POST("{api_content}")
    public Observable<ReadArticleStaticsRespModel> articleReadStatistics(@Path(value = "api_content", encoded = true) String apiContent,
                                                                         @Field("clickStatType") int clickStatType,
                                                                         @Field("articleId") int articleId,
                                                                         @Field("ipAddress") String ipAddress);

    /**
     * 查询话题分类信息
     */
    @POST("{api_content}")
    public Observable<TopicSectionRespModel> loadTopicSectionInfo(@Path(value = "api_content", encoded = true) String apiContent,
                                                                  @Body HashMap<String, String> request);

}
