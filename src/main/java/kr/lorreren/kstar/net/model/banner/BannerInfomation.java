/*
 * The banner list inside the result of ResponseBannerList, reusing AppIntializeData's banner type.
 */
package kr.lorreren.kstar.net.model.banner;

import java.util.List;

import kr.lorreren.kstar.net.model.init.AppIntializeData;
import lombok.Data;

@Data
public class BannerInfomation {
    List<AppIntializeData.BannerInfo> datas;
}
