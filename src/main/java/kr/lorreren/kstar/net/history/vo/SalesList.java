/*
 * Adds a list of SalesList_Child rows to the fields inherited from SalesList_Header.
 */
package kr.lorreren.kstar.net.history.vo;

import java.util.ArrayList;

import kr.lorreren.kstar.vo.SalesList_Child;
import kr.lorreren.kstar.vo.SalesList_Header;
import lombok.Data;

@Data
public class SalesList extends SalesList_Header {
    private ArrayList<SalesList_Child> list;
}
