package kr.lorreren.kstar.net.model;

import lombok.Data;

/**
 * Default Response Data
 * 응답의 가장 기본적인 베이스 정보가 담긴다.
 *
 * 이를 상속받거나 전달받는 Result 에 실질적인 데이터가 담기게 된다.
 *
 */
@Data
public class ResBaseItem {

    // 메세지
    String message;
    // 코드
    String code;
    // 카테고리 아이디
    String cate_id;
    // 끝인가?
    String end;
    // 업데이트 필요한가?
    String update;
    // 전체 카운트
    String total;

}
