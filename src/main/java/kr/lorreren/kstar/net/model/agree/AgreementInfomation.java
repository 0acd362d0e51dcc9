package kr.lorreren.kstar.net.model.agree;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

/**
 * 약관 모델 응답 데이터
 */
@Data
public class AgreementInfomation extends ResBaseItem {

    @Data
    public static class ArgeeInfo {
        String text; // 약관 텍스트
        String type; // 약관 유형
    }

    // 약관 정보
    ArgeeInfo result;

}
