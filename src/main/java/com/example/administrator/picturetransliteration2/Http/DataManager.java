/*
 * Turns string maps and files into multipart bodies and forwards them to BlogService. Each POST
 * adds the token and the channel code, read from Constants at the moment of the call. Each method
 * builds a new HttpData, and so a new Retrofit service, for every request.
 */
package com.example.administrator.picturetransliteration2.Http;

import com.alibaba.fastjson.JSON;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;
import com.example.administrator.picturetransliteration2.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class DataManager {
    //以json 格式数据上传
    private RequestBody getPostJsonData(Object p) {
        //这里new 出来的第一个参数新建的MediaType网络请求数据 第二个参数，请求实体的json数据
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(p));
        // Serialises any object to a JSON body with fastjson.
        return body;
    }

    //字符串
    public static Map<String, RequestBody> RequestBodyString(Map<String, String> map) {
        // Entries whose value is null or empty are dropped. For example, {"a":"1","b":""} becomes
        // only part "a", so the server sees a missing field instead of an empty one.
        Map<String, RequestBody> obj = new HashMap<>();
        for (String key : map.keySet()) {
            if (map.get(key) != null && !"".equals(map.get(key)))
                obj.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(map.get(key))));
        }
        return obj;
    }

    //字符串
    public static RequestBody RequestBodyString(String str) {
        // A null string gives a null body, but an empty string still gives a part, unlike the map
        // version above.
        if (str == null) return null;
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), str);
        return body;
    }

    //将文件封装到MultipartBody.Part，参数名为 files
    private List<MultipartBody.Part> getPostFormData(List<File> pic) {
        List<MultipartBody.Part> data = new ArrayList<>();
        for (File f : pic) {
            // Null entries are skipped. Every file is sent under the field name "files", with its
            // own file name.
            if (f != null) {
                //有文件的情况
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), f);
                data.add(MultipartBody.Part.createFormData("files", f.getName(), body));
            }
        }
        return data;
    }

    /**
     * @param url ：服务器地址
     * @Title: getHttpData
     * @Description: get请求方式
     */
    public Observable<HttpDataBean> getHttpData(String url) {
        // A GET request with no token or channel parts.
        return new HttpData().getService().getHttpData(url);
    }

    /**
     * @Title: postHttpData
     * @Description: post请求方式，以表单方式上传数据
     */
    public Observable<HttpDataBean> postHttpData(String url, Map<String, String> map) {
        // The token and channel code are read fresh on each request, so a new login takes effect
        // on the next call.
        return new HttpData().getService().postHttpData(url,RequestBodyString(Constants.getConstants().getToken()),
                RequestBodyString(Constants.getConstants().getChannelCode()),RequestBodyString(map));
    }

    /**
     * @param files
     * @Title: postHttpFile
     * @Description: post请求方式，页面需要传输图片
     */
    public Observable<HttpDataBean> postHttpFile(String url, List<File> files) {
        return new HttpData().getService().postHttpFile(url,RequestBodyString(Constants.getConstants().getToken()),
                RequestBodyString(Constants.getConstants().getChannelCode()),getPostFormData(files));
    }


    public Observable<HttpDataBean> postHttpFile(String url, File file) {
        //创建MultipartBody.Part
        RequestBody requestFile_squareFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //第一个参数 file 是接口参数名，第二个是上传文件的名称

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile_squareFile);

        return new HttpData().getService().postHttpFile(url,RequestBodyString(Constants.getConstants().getToken()),
                RequestBodyString(Constants.getConstants().getChannelCode()), part);
    }
}
