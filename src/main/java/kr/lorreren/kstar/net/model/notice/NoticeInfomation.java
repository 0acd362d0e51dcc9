package kr.lorreren.kstar.net.model.notice;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class NoticeInfomation {
    List<NoticeData> datas;

    @Data
    public static class NoticeData implements Serializable {
        private static final long serialVersionUID = -2318541745730187262L;
        String noti_id;
        String title;
        String date;
        String read;        // "1" shows the new mark
        int section_type;   // row type of the list adapter, not sent by the server

        public NoticeData(int section_type) {
            this.section_type = section_type;
        }
    }
}
