package kr.lorreren.kstar.net.community.vo;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@Data
@ToString
public class QaDivListInfo {

    String id;        // 질문 구분 ID
    String name;      // 질문 구분 이름

}
