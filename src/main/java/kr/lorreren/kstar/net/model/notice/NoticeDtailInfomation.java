package kr.lorreren.kstar.net.model.notice;

import java.util.List;

import lombok.Data;

@Data
public class NoticeDtailInfomation {
    List<NoticeData> datas;

    @Data
    public static class NoticeData {
        String type;    // "1" = a text row (title), else an image row (image)
        String title;
        String image;
    }
}
