/*
 * Page payload made of banners, a marketing article, member user info, DdInfo, SecondInfo, subject
 * tabs, book entries and filter-book strings.
 */
package com.evrirex.parentsmeeting.modules.diandu.bean;

import com.evrirex.common.widget.member.entity.MemberBannerEntity;

import java.util.ArrayList;
import java.util.List;

public class DdData {
    public List<DdBanner> banner;
    public String marketing_article;
    public MemberBannerEntity user_info;
    public DdInfo info;
    public SecondInfo second_info;
    public List<DdTab> tab;
    public ArrayList<DdBookInfo> book_info;
    public ArrayList<String> filter_book;
}
