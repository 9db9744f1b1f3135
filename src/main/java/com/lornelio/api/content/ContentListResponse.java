/*
 * Holds one page of HumorDto items together with its paging numbers, filled in by
 * ContentListParser's setters. The navigation helpers derive everything from pageNo, pageSize and
 * totalItem, with pages numbered from 1.
 */
package com.lornelio.api.content;

import java.util.ArrayList;

import com.lornelio.api.model.HumorDto;

public class ContentListResponse extends BaseResponse{
    protected ArrayList<HumorDto> list;
    protected int pageNo;
    protected int pageSize;
    protected int totalItem;

    public void setList(ArrayList<HumorDto> list) {
        this.list = list;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public ArrayList<HumorDto> getList() {
        return list;
    }

    /**
     * Rounds up using double math so integer division cannot truncate: totalItem 25 with pageSize
     * 10 gives 2.5, which becomes 3 pages.
     */
    public int getPageCount(){
        return (int)Math.ceil((totalItem*1.0)/pageSize);
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalItem() {
        return totalItem;
    }
    
    
    /**
     * With 3 pages, pageNo 2 gives true and pageNo 3 gives false.
     */
    public boolean hasNextPage(){
    	return this.pageNo < this.getPageCount();
    }
    
    public boolean hasPrevPage(){
    	return this.pageNo > 1;
    }
    

	@Override
	public String toString() {
		return "GetContentListResponse [lst=" + list + 
				", pn=" + pageNo + 
				", ps=" + pageSize + 
				", tn=" + totalItem + 
				", debugInfo=" + debugInfo + 
				", msg=" + message + 
				", result=" + result + 
				", time=" + createdTime + "]";
	}
    
}
