/*
 * Declares the backend endpoints as Retrofit methods returning RxJava Observables. Each path is
 * built by joining an ApiUrl prefix constant with an endpoint name, and is resolved against the
 * base URL that MyApplication gives RxHttpUtils. Most calls send their parameters through a
 * QueryMap, so they travel in the query string even on POST. The form-encoded calls (saveChip,
 * uploadChip, searchVnList, netReConnect) put their parameters in the body, and getToReview and
 * informationdoc also post a User as the body. Replies are parsed into bean types, except
 * netReConnect, which returns the raw body.
 */
package pvvm.apk.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import pvvm.apk.ui.bean.CategoryTimesBean;
import pvvm.apk.ui.bean.CityBean;
import pvvm.apk.ui.bean.CompanyBean;
import pvvm.apk.ui.bean.LikeBean;
import pvvm.apk.ui.bean.LoginBean;
import pvvm.apk.ui.bean.ModelListBean;
import pvvm.apk.ui.bean.TokenBean;
import pvvm.apk.ui.bean.User;
import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.bean.VnDetailBean;
import pvvm.apk.ui.bean.VnListBean;
import pvvm.apk.ui.bean.VnNameBean;
import pvvm.apk.ui.toreview.bean.ToreviewBean;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL instead of replacing its
 * path; for example ARTICLE_CHIP plus "saveChip" becomes api/chip/saveChip under the base.
 * netReConnect reaches the same place generically: pathurl "chip" and pathname "saveChip" fill
 * api/{pathurl}/{pathname} to give api/chip/saveChip, but the caller must parse its ResponseBody.
 * getceshi joins ARTICLE_LIST with an empty name, so it requests api/auth/ itself.
 */
public interface ApiService {

    /**
     * Resolves to api/categoryTimes/categoryTimesList; the map entries become query parameters of
     * the POST, and an empty map sends none.
     */
    @POST(ApiUrl.ARTICLE_CATEGORY_TIMES+"categoryTimesList")
    //人工免疫总数
    Observable<CategoryTimesBean> categoryTimesList(@QueryMap Map<String, String> map);

    //发送手机验证码
    @POST(ApiUrl.ARTICLE_LIST+"sendVerificationCodeByPhone")
    Observable<VerificationCodeBean> getCode(@QueryMap Map<String, String> map);

    //注册账号
    @POST(ApiUrl.ARTICLE_LIST+"register")
    Observable<VerificationCodeBean>  register(@QueryMap Map<String, String> map);

    //登陆账号
    @POST(ApiUrl.ARTICLE_LIST+"login1")
    Observable<LoginBean>  login( @QueryMap Map<String, String> map);

    //工厂邀请医务人员
    @POST(ApiUrl.ARTICLE_INOCULATOR+"addInoculator")
    Observable<VerificationCodeBean>  addInoculator( @QueryMap Map<String, String> map);

     //根据手机号更新密码
    @POST(ApiUrl.ARTICLE_LIST+"updatePasswordByTelephone")
    Observable<VerificationCodeBean>  findpwd( @QueryMap Map<String, String> map);

    /**
     * Posts to api/area/areas with its filters as query parameters and parses the reply into
     * CityBean.
     */
    @POST(ApiUrl.AREA+"areas")
    Observable<CityBean>  getCityList(@QueryMap Map<String, String> map);

    /**
     * Uses the same area prefix as getCityList, posting to api/area/companies and parsing the
     * reply into CompanyBean.
     */
    @POST(ApiUrl.AREA+"companies")
    Observable<CompanyBean>  getCompanyList(@QueryMap Map<String, String> map);
    //选择疫苗列表
    @POST(ApiUrl.ARTICLE_VACCINEMANAGEMENT+"listVaccineManagement")
    Observable<VnNameBean>  getVnName(@QueryMap Map<String, String> map);
    //提交疫苗信息
    @FormUrlEncoded
    @POST(ApiUrl.ARTICLE_CHIP+"saveChip")
    Observable<VnDetailBean>  saveChip(@FieldMap Map<String,Object> map);
    //上传照片
    @FormUrlEncoded
    @POST(ApiUrl.ARTICLE_CHIP+"uploadChip")
    Observable<VnDetailBean>  uploadChip(@FieldMap Map<String,Object> map);
    //疫苗通知接种者 发送报告
    @POST(ApiUrl.ARTICLE_CHIP+"sendMailToInoculator")
    Observable<VnDetailBean> sendMailToInoculator(@QueryMap Map<String,String> map);
    //报告列表
    @FormUrlEncoded
    @POST(ApiUrl.ARTICLE_CHIP+"vaccineReport")
    Observable<VnListBean> searchVnList(@Field("chipNumber")String chipNumber, @Field("vaccineManagementId")String vaccineManagementId,
                                        @Field("factoryId")String factoryId, @Field("status")String status,
                                        @Field("beginTime")String beginTime, @Field("endTime")String endTime,
                                        @Field("page")int page, @Field("size")int size);
    //报告详情
    @POST(ApiUrl.ARTICLE_CHIP+"vaccineReportDetail")
    Observable<VnDetailBean> getVnReportDetail(@QueryMap Map<String,String> map);
    //提交评价
    @POST(ApiUrl.ARTICLE_REVIEW+"factoryReview")
    Observable<VerificationCodeBean> getToReview(@QueryMap Map<String,String> map, @Body User body);

    //任意用户推送消息推送消息
    @POST(ApiUrl.ARTICLE_MANAGER+"messageModelList")
    Observable<ModelListBean> messageModelList(@QueryMap Map<String,String> map);

    //保存用户点击消息模板发送邮件(type = 1. 医務及工廠,2. 些下人员。）
    @POST(ApiUrl.ARTICLE_USER+"agreeProtocol")
    Observable<VerificationCodeBean> agreeProtocol(@QueryMap Map<String,String> map);

    //审核失败原因
    @POST(ApiUrl.ARTICLE_USER+"auditFailureReasons")
    Observable<VerificationCodeBean> failureReasons(@QueryMap Map<String,String> map);
    //5个待评价，
    @POST(ApiUrl.ARTICLE_REVIEW+"doctorNotReview")
    Observable<ToreviewBean> notreview(@QueryMap Map<String,String> map);
    //5个已评价,
    @POST(ApiUrl.ARTICLE_REVIEW+"doctorHasReview")
    Observable<ToreviewBean> review(@QueryMap Map<String,String> map);
    //工厂接受评价
    @POST(ApiUrl.ARTICLE_REVIEW+"factoryNotReview")
    Observable<ToreviewBean> factorNotreview(@QueryMap Map<String,String> map);
    //修改医务人员信息
    @POST(ApiUrl.ARTICLE_USER+"doctorModify")
    Observable<VerificationCodeBean>informationdoc(@QueryMap Map<String,String> map,@Body User body);
    //反馈
    @POST(ApiUrl.ARTICLE_LIST+"saveQuconnect")
    Observable<VerificationCodeBean>saveLikes(@QueryMap Map<String,String> map);
    //测试
    @GET(ApiUrl.ARTICLE_LIST+"")
    Observable<ToreviewBean>getceshi(@QueryMap Map<String,String> map);
    //问卷列表
    @POST(ApiUrl.ARTICLE_LIST+"questionnaireList")
    Observable<LikeBean>getLikeList(@QueryMap Map<String,String> map);
    //更新token
    @GET(ApiUrl.ARTICLE_LIST+"refresh")
    Observable<TokenBean>invalidtoken(@QueryMap Map<String,String> map);

    //通用接口，路径由参数指定
    @FormUrlEncoded
    @POST("api/{pathurl}/{pathname}")
    Observable<ResponseBody> netReConnect(@Path("pathurl") String pathurl, @Path("pathname") String pathname, @FieldMap Map<String,Object> map);

}
