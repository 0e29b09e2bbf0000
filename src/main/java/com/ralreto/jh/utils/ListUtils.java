/*
 * Splits a flat list of beans into consecutive chunks of at most size elements, keeping their
 * order, so callers get a list of pages or rows. Each method does the same job for one bean type.
 * It works out the chunk count by ceiling division, then copies indexes i*size up to (i+1)*size-1
 * into a fresh ArrayList, cutting the last chunk short at the end of the list. A null input yields
 * an empty outer list, size must be positive because it is used as a divisor, and the methods
 * share no state.
 */
package com.ralreto.jh.utils;

import com.ralreto.jh.auction.bean.AuctionBean;
import com.ralreto.jh.bean.GetImgMapBean;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.bean.MyCollectionListBean;
import com.ralreto.jh.bean.NewGoodsListBean;
import com.ralreto.jh.bean.ddqv2.ExhibitionGoods;
import com.ralreto.jh.bean.ddqv2.ExhibitionPageListBaen;
import com.ralreto.jh.bean.ddqv2.ShopScreenBaen;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {


    /**
     * Chunks image-map beans; with 7 items and size 3, count is 7/3+1 = 3 and the chunks hold
     * indexes 0-2, 3-5 and 6.
     */
    public static List<List<GetImgMapBean.DataBean.ImgMapBean>> createList(ArrayList<GetImgMapBean.DataBean.ImgMapBean> urlBean, int size) {
        List<List<GetImgMapBean.DataBean.ImgMapBean>> list = new ArrayList<>();
        if (urlBean != null) {
            // Ceiling of size()/size in integer arithmetic; an exact multiple such as 6 items with
            // size 3 gives 2, so no empty trailing chunk is made, and a size of 0 throws
            // ArithmeticException here.
            int count = urlBean.size() % size == 0 ? urlBean.size() / size : urlBean.size() / size + 1;
            for (int i = 0; i < count; i++) {
                // Because i stays below count, i*size stays below size() for any positive size, so
                // this test passes each time and keeps empty chunks out.
                if (i * size < urlBean.size()) {
                    List<GetImgMapBean.DataBean.ImgMapBean> list2 = new ArrayList<>();
                    for (int j = i * size; j <= (i + 1) * size - 1; j++) {
                        // Cuts the last chunk short: for 7 items and size 3 the last pass tries
                        // indexes 6, 7 and 8, and only 6 passes this test.
                        if (j <= urlBean.size() - 1) {
                            // The chunk holds the same element objects as the input, so a change
                            // to a bean shows through both lists.
                            list2.add(urlBean.get(j));
                        }
                    }
                    list.add(list2);
                }
            }
        }
        // A null or empty input returns an empty outer list, never null.
        return list;
    }
    /**
     * Same chunking for goods beans but accepts any List, not only ArrayList; 8 items with size 4
     * give two chunks of four.
     */
    public static List<List<GoodsBean>> createList2(List<GoodsBean> urlBean, int size) {
        List<List<GoodsBean>> list = new ArrayList<>();
        if (urlBean != null) {
            int count = urlBean.size() % size == 0 ? urlBean.size() / size : urlBean.size() / size + 1;
            for (int i = 0; i < count; i++) {
                if (i * size < urlBean.size()) {
                    List<GoodsBean> list2 = new ArrayList<>();
                    for (int j = i * size; j <= (i + 1) * size - 1; j++) {
                        if (j <= urlBean.size() - 1) {
                            list2.add(urlBean.get(j));
                        }
                    }
                    list.add(list2);
                }
            }
        }
        return list;
    }
    /**
     * Chunks collection-list items; a single item with any positive size gives one chunk holding
     * that item.
     */
    public static List<List<MyCollectionListBean.DataBean.DataListBean>> createList5(ArrayList<MyCollectionListBean.DataBean.DataListBean> urlBean, int size) {
        List<List<MyCollectionListBean.DataBean.DataListBean>> list = new ArrayList<>();
        if (urlBean != null) {
            int count = urlBean.size() % size == 0 ? urlBean.size() / size : urlBean.size() / size + 1;
            for (int i = 0; i < count; i++) {
                if (i * size < urlBean.size()) {
                    List<MyCollectionListBean.DataBean.DataListBean> list2 = new ArrayList<>();
                    for (int j = i * size; j <= (i + 1) * size - 1; j++) {
                        if (j <= urlBean.size() - 1) {
                            list2.add(urlBean.get(j));
                        }
                    }
                    list.add(list2);
                }
            }
        }
        return list;
    }
    /**
     * Chunks new-goods list items the same way; the outer list's length equals the count computed
     * below.
     */
    public static List<List<NewGoodsListBean.DataBean.DataListBean>> createList4(ArrayList<NewGoodsListBean.DataBean.DataListBean> urlBean, int size) {
        List<List<NewGoodsListBean.DataBean.DataListBean>> list = new ArrayList<>();
        if (urlBean != null) {
            int count = urlBean.size() % size == 0 ? urlBean.size() / size : urlBean.size() / size + 1;
            for (int i = 0; i < count; i++) {
                if (i * size < urlBean.size()) {
                    List<NewGoodsListBean.DataBean.DataListBean> list2 = new ArrayList<>();
                    for (int j = i * size; j <= (i + 1) * size - 1; j++) {
                        if (j <= urlBean.size() - 1) {
                            list2.add(urlBean.get(j));
                        }
                    }
                    list.add(list2);
                }
            }
        }
        return list;
    }
    /**
     * Chunks auction items; every chunk but the last has exactly size elements and the last has
     * size() - (count-1)*size.
     */
    public static List<List<AuctionBean.DataBean.DataListBean>> createList3(List<AuctionBean.DataBean.DataListBean> urlBean, int size) {
        List<List<AuctionBean.DataBean.DataListBean>> list = new ArrayList<>();
        if (urlBean != null) {
            int count = urlBean.size() % size == 0 ? urlBean.size() / size : urlBean.size() / size + 1;
            for (int i = 0; i < count; i++) {
                if (i * size < urlBean.size()) {
                    List<AuctionBean.DataBean.DataListBean> list2 = new ArrayList<>();
                    for (int j = i * size; j <= (i + 1) * size - 1; j++) {
                        if (j <= urlBean.size() - 1) {
                            list2.add(urlBean.get(j));
                        }
                    }
                    list.add(list2);
                }
            }
        }
        return list;
    }


    /**
     * Chunks exhibition page items; 10 items with size 5 leave remainder 0, so count is 10/5 = 2.
     */
    public static List<List<ExhibitionPageListBaen.DataBean.DataListBean>> createList10(List<ExhibitionPageListBaen.DataBean.DataListBean> urlBean, int size) {
        List<List<ExhibitionPageListBaen.DataBean.DataListBean>> list = new ArrayList<>();
        if (urlBean != null) {
            int count = urlBean.size() % size == 0 ? urlBean.size() / size : urlBean.size() / size + 1;
            for (int i = 0; i < count; i++) {
                if (i * size < urlBean.size()) {
                    List<ExhibitionPageListBaen.DataBean.DataListBean> list2 = new ArrayList<>();
                    for (int j = i * size; j <= (i + 1) * size - 1; j++) {
                        if (j <= urlBean.size() - 1) {
                            list2.add(urlBean.get(j));
                        }
                    }
                    list.add(list2);
                }
            }
        }
        return list;
    }

    /**
     * Chunks shop screen items; the input list is only read, never changed.
     */
    public static List<List<ShopScreenBaen.DataBean.DataListBean>> createList12(List<ShopScreenBaen.DataBean.DataListBean> urlBean, int size) {
        List<List<ShopScreenBaen.DataBean.DataListBean>> list = new ArrayList<>();
        if (urlBean != null) {
            int count = urlBean.size() % size == 0 ? urlBean.size() / size : urlBean.size() / size + 1;
            for (int i = 0; i < count; i++) {
                if (i * size < urlBean.size()) {
                    List<ShopScreenBaen.DataBean.DataListBean> list2 = new ArrayList<>();
                    for (int j = i * size; j <= (i + 1) * size - 1; j++) {
                        if (j <= urlBean.size() - 1) {
                            list2.add(urlBean.get(j));
                        }
                    }
                    list.add(list2);
                }
            }
        }
        return list;
    }

    /**
     * Chunks exhibition goods items by the same index arithmetic, returning an empty outer list
     * for null or empty input.
     */
    public static List<List<ExhibitionGoods.DataBean.DataListBean>> createList11(List<ExhibitionGoods.DataBean.DataListBean> urlBean, int size) {
        List<List<ExhibitionGoods.DataBean.DataListBean>> list = new ArrayList<>();
        if (urlBean != null) {
            int count = urlBean.size() % size == 0 ? urlBean.size() / size : urlBean.size() / size + 1;
            for (int i = 0; i < count; i++) {
                if (i * size < urlBean.size()) {
                    List<ExhibitionGoods.DataBean.DataListBean> list2 = new ArrayList<>();
                    for (int j = i * size; j <= (i + 1) * size - 1; j++) {
                        if (j <= urlBean.size() - 1) {
                            list2.add(urlBean.get(j));
                        }
                    }
                    list.add(list2);
                }
            }
        }
        return list;
    }
}
