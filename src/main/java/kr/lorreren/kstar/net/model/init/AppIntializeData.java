package kr.lorreren.kstar.net.model.init;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * App start-up data from /api/init/app.do, cached as JSON in the pref "kstar.app.initialize.data".
 */
@Data
public class AppIntializeData {
    VersionInfo version;
    UserInfo userinfo;
    List<BannerInfo> banner;
    NotiInfo noti;      // the latest notice, shown in the home's notice bar
    Reward reward;

    @Data
    public static class VersionInfo {
        String app_ver;
        String auto_update;
        String comment;
    }

    @Data
    public static class UserInfo {
        String user_auth;   // "0" = e-mail not verified
        String user_email;
        String nickname;
        String user_sex;
        String tap_id;
    }

    @Data
    public static class BannerInfo implements Serializable {
        private static final long serialVersionUID = 4630170563471907915L;
        String banner_id;
        String imgurl;
        String land_type;   // "4" = attendance event, land_url then holds the event id
        String land_url;
        String startdate;
        String enddate;
    }

    @Data
    public static class NotiInfo {
        String noti_id;
        String title;
        String date;
    }

    @Data
    public static class Reward {
        String join_cnt;
    }
}
