/*
 * Sends the attct request as one multipart upload. attct turns each argument into a string form
 * field, uploadFilesWithParamsByNewName packs those fields and the files into parts, and the
 * subscriber parses the raw response as JSON into a VerificationCodeBean. Results go to the
 * listener set beforehand: onSucceed only when the parsed code is 200, and onFail for any other
 * code, a network error or a failure reading the body.
 */
package pvvm.apk.ui.login.authentication;

import com.allen.library.factory.ApiFactory;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.allen.library.upload.UploadFileApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pvvm.apk.api.ApiUrl;
import pvvm.apk.mvp.MvpModel;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class AttctModel extends MvpModel<AttctOnListener> {


    public void attct( int userId,String companyId ,String userName ,String idCard ,String email ,String roleId ,int phoneType ,String phoneModel ,List<String> filePaths){
        // Every value is built by string concatenation, so each entry is a String, as the (String)
        // cast in the upload helper requires. A null argument becomes the text "null" rather than
        // being left out.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", ""+userId );
        map.put("companyId", ""+companyId);
        map.put("userName", ""+userName );
        map.put("idCard", ""+idCard);
        map.put("email", ""+email );
        map.put("roleId", ""+roleId);
        map.put("phoneType", ""+phoneType );
        map.put("phoneModel", ""+phoneModel);

        // The endpoint is ApiUrl.LINE_URL plus ApiUrl.ARTICLE_LIST followed by "perfectInfo", and
        // every file goes under the form name "files".
        uploadFilesWithParamsByNewName(ApiUrl.LINE_URL + ApiUrl.ARTICLE_LIST + "perfectInfo","files",map,filePaths).compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new CommonObserver<ResponseBody>(){

                    @Override
                    protected void onError(String errorMsg) {
                        getListener().onFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ResponseBody responseBody) {
                        try {
                            // string() consumes the body, so the text is kept in rspon and parsed
                            // from there.
                            String rspon=responseBody.string();
                            VerificationCodeBean verificationCodeBean=new Gson().fromJson(rspon,VerificationCodeBean.class);
                            if (verificationCodeBean.getCode()==200){
                                getListener().onSucceed(verificationCodeBean);
                            }else {
                                getListener().onFail(verificationCodeBean.getMsg());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            getListener().onFail(e.getMessage());
                        }
                    }
                });
    }
    /**
     * 上传文件 修改文件名称（最后一个文件名加 authImage 前缀）
     */
    public static Observable<ResponseBody> uploadFilesWithParamsByNewName(String url, String postName, Map<String, Object> params, List<String> files) {
        // Form fields are added first, then one part per file path in list order.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, (String) params.get(key));
            }
        }
        // files must not be null; an empty list yields a request with only the form fields.
        for (int i=0;i<files.size();i++) {
            File file = new File(files.get(i));
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            // For paths a.jpg and b.jpg the parts are named a.jpg and authImageb.jpg; with a
            // single path, that one file gets the prefix.
            if (i==files.size()-1){
                builder.addFormDataPart(postName, "authImage" + file.getName(), imageBody);
            }else {
                builder.addFormDataPart(postName, file.getName(), imageBody);
            }
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        UploadFileApi uploadFileApi = ApiFactory.getInstance().createApi("defaultUploadUrlKey", "https://api.github.com/",UploadFileApi.class);
        return uploadFileApi.uploadFiles(url, parts);
    }
}
