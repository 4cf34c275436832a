/*
 * Holds mutable static settings that CaptchaUtils reads when it builds the captcha dialog. These
 * are the app id, server and script addresses, a tpc value, a width and a private-deployment flag.
 * changeConfig rewrites the addresses and the flag together for either a private or a hosted
 * setup.
 */
package com.kotlin.core.huotui.captcha;

public class ServerConfig {
    public static  String APPID = "YOUR_DX_CAPTCHA_APPID";

    public static   String API_SERVER = "";
    /**
     * 如果改ip地址部署的服务，描述文件大概长这个样子:
     * API_SERVER = IP:Port
     * UA_JS = API_SERVER/dx-captcha/libs/greenseer.js
     * CAPTCHA_JS = API_SERVER/dx-captcha/index.js
     * CONST_ID_SERVER = API_SERVER/udid/m1
     * CONST_ID_JS = API_SERVER/dx-captcha/libs/const-id.js
     *
     */

    public static   String UA_JS ="" ;//greenseer.js文件地址
    public static   String CAP_JS ="";//index.js文件地址
    public static   String CONST_ID_SERVER ="" ;//常量化id接口地址
    public static   String CONST_ID_JS ="";//常量化id的js文件地址

    public static  String TPC ="aaaa_1_1";

    public static int PERCENT_WIDTH = 80;

    public static   boolean IS_PRIVATE =false ;//是否配置了独立云私有化

    /**
     * With isSaas false, each script address is API_SERVER plus a path, so API_SERVER is assigned
     * first. IS_PRIVATE then becomes true, which makes getConfig send these addresses. With isSaas
     * true, fixed hosted addresses are set and IS_PRIVATE becomes false, so getConfig leaves them
     * out.
     */
    public static void changeConfig(boolean isSaas){
        if(!isSaas){
            APPID= "";
            API_SERVER="IP:port";
            UA_JS=API_SERVER + "/dx-captcha/libs/greenseer.js";
            CAP_JS=API_SERVER + "/dx-captcha/index.js";
            CONST_ID_SERVER=API_SERVER + "/udid/m1";
            CONST_ID_JS=API_SERVER + "/dx-captcha/libs/const-id.js";
            IS_PRIVATE=true;
        }else {
            APPID= "";
            API_SERVER="https://cap.dingxiang-inc.com";
            UA_JS="https://cdn.dingxiang-inc.com/ctu-group/ctu-greenseer/greenseer.js";
            CAP_JS="https://cdn.dingxiang-inc.com/ctu-group/captcha-ui/index.js";
            CONST_ID_SERVER="https://constid.dingxiang-inc.com/udid/m1";
            CONST_ID_JS="https://cdn.dingxiang-inc.com/ctu-group/constid-js/index.js";
            IS_PRIVATE=false;
        }
    }

}
