/*
 * Retrofit service that the HTTP layer calls. Every method takes its target through @Url and
 * returns an Observable<HttpDataBean> produced by the converter the Retrofit instance is built
 * with. The POST methods are multipart forms whose first two parts are always the token and the
 * channelCode. They differ only in what follows: a map of text fields, one file part, or a list of
 * file parts.
 */
package com.example.administrator.picturetransliteration2.Http;

import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import rx.Observable;

public interface BlogService {

    //使用Get请求的方式获取
    @GET
    Observable<HttpDataBean> getHttpData(@Url String url);

    //@POST使用Post请求的方式获取
    //@PartMap Map<String,String> map：@PartMap注解支持一个Map作为参数，支持 RequestBody 类型
    //HttpDataBean<>：后台返回请求数据对象
    @Multipart
    @POST()
    Observable<HttpDataBean> postHttpData(@Url String url,@Part("token") RequestBody token,@Part("channelCode") RequestBody channelCode,@PartMap Map<String, RequestBody> map);

    //@Part MultipartBody.Part：文件（图片）上传
    //@Multipart注解,方便使用者是该Service的formData表单上传
    @Multipart
    @POST()
    Observable<HttpDataBean> postHttpFile(@Url String url,@Part("token") RequestBody token,
                                          @Part("channelCode") RequestBody channelCode, @Part MultipartBody.Part file);

    /**
     * Overload for several files; each part carries its own form name and file name, so the parts
     * can share one field name.
     */
    @Multipart
    @POST()
    Observable<HttpDataBean> postHttpFile(@Url String url,@Part("token") RequestBody token,
                                          @Part("channelCode") RequestBody channelCode, @Part List<MultipartBody.Part> files);

}
