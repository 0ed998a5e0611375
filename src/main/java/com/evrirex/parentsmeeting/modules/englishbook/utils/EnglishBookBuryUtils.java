/*
 * Reports click events from the picture-book screens through XrsBury.clickBury, with one static
 * method per event. Each method returns without reporting when the context, or the entity it
 * reads, is null. It then resolves the event key from a string resource and appends values such as
 * the selected grade id from XesBusinessUtils, the book's catalog name, book id and catalog id,
 * and a status code from getStatus. The order of values after the key differs between methods and
 * is the order the reporting call receives, so reordering changes what is recorded. No state is
 * kept between calls.
 */
package com.evrirex.parentsmeeting.modules.englishbook.utils;

import android.content.Context;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.PicBookCatEntity;

public class EnglishBookBuryUtils {

    /**
     * 03.点击我同学按钮
     */
    public static void click_08_28_001(Context context) {
        // The null check comes first because context.getString below would throw on a null
        // context.
        if (context == null) {
            return;
        }
        // Sends only the event key and the selected grade id.
        XrsBury.clickBury(context.getString(R.string.click_08_28_001), XesBusinessUtils.getSelectGradleId());
    }

    /**
     * 03.从我同学返回学习中心
     */
    public static void click_08_28_002(Context context) {
        if (context == null) {
            return;
        }
        // Same shape as click_08_28_001; only the resource key differs.
        XrsBury.clickBury(context.getString(R.string.click_08_28_002), XesBusinessUtils.getSelectGradleId());
    }

    /**
     * 03.点击双语绘本tab
     */
    public static void click_08_28_003(Context context) {
        if (context == null) {
            return;
        }
        // Same key-plus-grade-id payload as the two methods above.
        XrsBury.clickBury(context.getString(R.string.click_08_28_003), XesBusinessUtils.getSelectGradleId());
    }

    /**
     * 03.点击有声绘本tab
     */
    public static void click_08_28_004(Context context, int funcState) {
        if (context == null) {
            return;
        }
        // funcState goes between the key and the grade id.
        XrsBury.clickBury(context.getString(R.string.click_08_28_004), funcState, XesBusinessUtils.getSelectGradleId());
    }

    /**
     * 03.点击有声绘本分类
     */
    public static void click_08_28_005(Context context, PicBookCatEntity.ListBean listBean) {
        // Both arguments are required, because the category's catId and catName are read below.
        if (context == null || listBean == null) {
            return;
        }
        // After the key come the grade id and then the category's catId and catName.
        XrsBury.clickBury(context.getString(R.string.click_08_28_005),"", XesBusinessUtils.getSelectGradleId(), listBean.catId,listBean.catName);
    }

    /**
     * 03.点击有声绘本分类加载更多
     */
    public static void click_08_28_006(Context context, PicBookCatEntity.ListBean listBean) {
        if (context == null || listBean == null) {
            return;
        }
        // Same payload as click_08_28_005, so the two events differ only by their key.
        XrsBury.clickBury(context.getString(R.string.click_08_28_006),"", XesBusinessUtils.getSelectGradleId(), listBean.catId,listBean.catName);
    }

    /**
     * 03.点击有声绘本分类点击更多
     */
    public static void click_08_28_007(Context context, PicBookCatEntity.ListBean listBean) {
        if (context == null || listBean == null) {
            return;
        }
        // Same category payload again under its own key.
        XrsBury.clickBury(context.getString(R.string.click_08_28_007),"", XesBusinessUtils.getSelectGradleId(), listBean.catId,listBean.catName);
    }

    /**
     * 03.点击双语绘本模式
     */
    public static void click_08_28_008(Context context, int mode) {
        if (context == null) {
            return;
        }
        // mode is placed before the grade id, as funcState is in click_08_28_004.
        XrsBury.clickBury(context.getString(R.string.click_08_28_008), mode, XesBusinessUtils.getSelectGradleId());
    }
    /**
     * 03.点击打开双语绘本目录页
     */
    public static void click_08_28_009(Context context, EnglishBookListEntity bookListEntity) {
        // The entity is required because its getters and getStatus would throw on null.
        if (context == null || bookListEntity == null) {
            return;
        }
        // Unlike most book events, the status code comes right after the key here, and the grade
        // id sits between the book id and the catalog id.
        XrsBury.clickBury(context.getString(R.string.click_08_28_009),getStatus(bookListEntity),"",bookListEntity.getCataName(), bookListEntity.getBookId(),
                XesBusinessUtils.getSelectGradleId(),bookListEntity.getCatalogId());
    }

    /**
     * 03.点击一键领取
     */
    public static void click_08_28_010(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        // Carries catalog name, book id, grade id and catalog id, but no status code.
        XrsBury.clickBury(context.getString(R.string.click_08_28_010),"",bookListEntity.getCataName(), bookListEntity.getBookId(),
                XesBusinessUtils.getSelectGradleId(),bookListEntity.getCatalogId());
    }

    /**
     * 03.点击领取按钮
     */
    public static void click_08_28_011(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        // Same fields and order as click_08_28_010.
        XrsBury.clickBury(context.getString(R.string.click_08_28_011),"",bookListEntity.getCataName(), bookListEntity.getBookId(),
                XesBusinessUtils.getSelectGradleId(),bookListEntity.getCatalogId());
    }

    /**
     * 04.点击我同学按钮
     */
    public static void click_08_29_001(Context context) {
        if (context == null) {
            return;
        }
        // Key and grade id only.
        XrsBury.clickBury(context.getString(R.string.click_08_29_001), XesBusinessUtils.getSelectGradleId());
    }

    /**
     * 04.点击跟读模式
     */
    public static void click_08_29_002(Context context) {
        if (context == null) {
            return;
        }
        // Key and grade id only.
        XrsBury.clickBury(context.getString(R.string.click_08_29_002), XesBusinessUtils.getSelectGradleId());
    }
    /**
     * 04.点击听读模式
     */
    public static void click_08_29_003(Context context,int state) {
        if (context == null) {
            return;
        }
        // Here the grade id comes before state, the reverse of the order used for funcState and
        // mode above.
        XrsBury.clickBury(context.getString(R.string.click_08_29_003),XesBusinessUtils.getSelectGradleId(),state);
    }
    /**
     * 04.点击看读模式
     */
    public static void click_08_29_004(Context context) {
        if (context == null) {
            return;
        }
        // Key and grade id only.
        XrsBury.clickBury(context.getString(R.string.click_08_29_004),XesBusinessUtils.getSelectGradleId());
    }
    /**
     * 04.点击听读模式目录页
     */
    public static void click_08_29_005(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        // Sends grade id, book id and status in that order, with no catalog fields.
        XrsBury.clickBury(context.getString(R.string.click_08_29_005),XesBusinessUtils.getSelectGradleId(),bookListEntity.getBookId(),getStatus(bookListEntity));
    }

    /**
     * 05.双语绘本TTS跟读回答
     */
    public static void click_08_30_001(Context context, EnglishBookListEntity listEntity) {
        if (context == null || listEntity == null) {
            return;
        }
        // Standard book payload: catalog name, book id, status, grade id and catalog id. Most
        // events from here on reuse this order.
        XrsBury.clickBury(context.getString(R.string.click_08_30_001),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),listEntity.getCatalogId());
    }

    /**
     * 05.双语绘本TTS跟读重传
     */
    public static void click_08_30_002(Context context, EnglishBookListEntity listEntity) {
        if (context == null || listEntity == null) {
            return;
        }
        // Standard book payload under the re-upload key.
        XrsBury.clickBury(context.getString(R.string.click_08_30_002),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),listEntity.getCatalogId());
    }

    /**
     * 05.双语绘本跟读原音播放
     */
    public static void click_08_30_003(Context context, EnglishBookListEntity listEntity) {
        if (context == null || listEntity == null) {
            return;
        }
        // Standard book payload under the original-audio key.
        XrsBury.clickBury(context.getString(R.string.click_08_30_003),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),listEntity.getCatalogId());
    }

    /**
     * 05.双语绘本点读播放
     */
    public static void click_08_30_004(Context context, EnglishBookListEntity listEntity,String typeUrl) {
        if (context == null || listEntity == null) {
            return;
        }
        // typeUrl sits before the catalog id.
        XrsBury.clickBury(context.getString(R.string.click_08_30_004),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),typeUrl,listEntity.getCatalogId());
    }

    /**
     * 05.双语绘本看读模式播放
     */
    public static void click_08_30_006(Context context, EnglishBookListEntity listEntity,String typeUrl) {
        if (context == null || listEntity == null) {
            return;
        }
        // typeUrl comes after the catalog id, the opposite of click_08_30_004.
        XrsBury.clickBury(context.getString(R.string.click_08_30_006),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),listEntity.getCatalogId(),typeUrl);
    }

    /**
     * 05.双语绘本TTS跟读播放
     */
    public static void click_08_30_009(Context context, EnglishBookListEntity listEntity,String typeUrl) {
        if (context == null || listEntity == null) {
            return;
        }
        // Same order as click_08_30_006, with typeUrl last.
        XrsBury.clickBury(context.getString(R.string.click_08_30_009),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),listEntity.getCatalogId(),typeUrl);
    }

    /**
     * 06.双语绘本故事结束页重听本书按钮
     */
    public static void click_08_31_001(Context context, EnglishBookListEntity listEntity,int mode) {
        if (context == null || listEntity == null) {
            return;
        }
        // mode is inserted between the grade id and the catalog id.
        XrsBury.clickBury(context.getString(R.string.click_08_31_001),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),mode,listEntity.getCatalogId());
    }

    /**
     * 06.双语绘本故事结束页故事列表
     */
    public static void click_08_31_002(Context context, EnglishBookListEntity listEntity) {
        if (context == null || listEntity == null) {
            return;
        }
        // Standard book payload.
        XrsBury.clickBury(context.getString(R.string.click_08_31_002),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),listEntity.getCatalogId());
    }

    /**
     * 06.双语绘本故事结束页首页按钮
     */
    public static void click_08_31_003(Context context, EnglishBookListEntity listEntity) {
        if (context == null || listEntity == null) {
            return;
        }
        // Standard book payload.
        XrsBury.clickBury(context.getString(R.string.click_08_31_003),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),listEntity.getCatalogId());
    }

    /**
     * 06.双语绘本故事结束页重听按钮
     */
    public static void click_08_31_004(Context context, EnglishBookListEntity listEntity) {
        if (context == null || listEntity == null) {
            return;
        }
        // Standard book payload.
        XrsBury.clickBury(context.getString(R.string.click_08_31_004),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),listEntity.getCatalogId());
    }

    /**
     * 06.双语绘本故事结束页规定时间按钮
     */
    public static void click_08_31_005(Context context, EnglishBookListEntity listEntity) {
        if (context == null || listEntity == null) {
            return;
        }
        // Standard book payload.
        XrsBury.clickBury(context.getString(R.string.click_08_31_005),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),listEntity.getCatalogId());
    }

    /**
     * 07.双语绘本目录页角色
     */
    public static void click_08_32_001(Context context, EnglishBookListEntity listEntity,int effectId,int avatarId) {
        if (context == null || listEntity == null) {
            return;
        }
        // effectId and then avatarId go between the grade id and the catalog id.
        XrsBury.clickBury(context.getString(R.string.click_08_32_001),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),effectId,avatarId,listEntity.getCatalogId());
    }


    /**
     * 07.双语绘本目录页模式转换按钮
     */
    public static void click_08_32_002(Context context, EnglishBookListEntity listEntity) {
        if (context == null || listEntity == null) {
            return;
        }
        // Standard book payload.
        XrsBury.clickBury(context.getString(R.string.click_08_32_002),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),listEntity.getCatalogId());
    }
    /**
     * 07.双语绘本目录页跟读模式卡片
     */
    public static void click_08_32_003(Context context, EnglishBookListEntity listEntity) {
        if (context == null || listEntity == null) {
            return;
        }
        // Standard book payload; the three mode-card events below differ only by key.
        XrsBury.clickBury(context.getString(R.string.click_08_32_003),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),listEntity.getCatalogId());
    }
    /**
     * 07.双语绘本目录页听读模式卡片
     */
    public static void click_08_32_004(Context context, EnglishBookListEntity listEntity) {
        if (context == null || listEntity == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_32_004),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),listEntity.getCatalogId());
    }
    /**
     * 07.双语绘本目录页看读模式卡片
     */
    public static void click_08_32_005(Context context, EnglishBookListEntity listEntity) {
        if (context == null || listEntity == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_32_005),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),listEntity.getCatalogId());
    }
    /**
     * 07.双语绘本目录页点读模式卡片
     */
    public static void click_08_32_006(Context context, EnglishBookListEntity listEntity) {
        if (context == null || listEntity == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_32_006),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),listEntity.getCatalogId());
    }
    /**
     * 07.双语绘本目录页点读模式设置
     */
    public static void click_08_32_007(Context context,int clickType) {
        if (context == null) {
            return;
        }
        // Sends clickType alone after the key, with no grade id.
        XrsBury.clickBury(context.getString(R.string.click_08_32_007),clickType);
    }
    /**
     * 07.双语绘本领取按钮
     */
    public static void click_08_32_008(Context context, EnglishBookListEntity listEntity,int type) {
        if (context == null || listEntity == null) {
            return;
        }
        // type goes between the grade id and the catalog id.
        XrsBury.clickBury(context.getString(R.string.click_08_32_008),"",listEntity.getCataName(), listEntity.getBookId(),
                getStatus(listEntity),XesBusinessUtils.getSelectGradleId(),type,listEntity.getCatalogId());
    }
    /**
     * 08.有声绘本好奇心配音按钮
     */
    public static void click_08_33_001(Context context,int avatarId,int clickType) {
        if (context == null) {
            return;
        }
        // Only avatarId and clickType follow the key; no grade id is sent.
        XrsBury.clickBury(context.getString(R.string.click_08_33_001),avatarId,clickType);
    }
    /**
     * 08.有声绘本领取按钮
     */
    public static void click_08_33_002(Context context) {
        if (context == null) {
            return;
        }
        // Key and grade id only.
        XrsBury.clickBury(context.getString(R.string.click_08_33_002),XesBusinessUtils.getSelectGradleId());
    }
    /**
     * 08.有声绘本已拥有按钮
     */
    public static void click_08_33_003(Context context,int avatarId,int clickType) {
        if (context == null) {
            return;
        }
        // Same avatarId and clickType payload as click_08_33_001.
        XrsBury.clickBury(context.getString(R.string.click_08_33_003),avatarId,clickType);
    }
    /**
     * 08.有声绘本去使用按钮
     */
    public static void click_08_33_004(Context context) {
        if (context == null) {
            return;
        }
        // Key and grade id only.
        XrsBury.clickBury(context.getString(R.string.click_08_33_004),XesBusinessUtils.getSelectGradleId());
    }
    /**
     * 08.有声绘本去使用按钮
     */
    public static void click_08_33_005(Context context,EnglishBookListEntity listEntity) {
        if (context == null  || listEntity == null) {
            return;
        }
        // Book id comes before the grade id, and no catalog fields are sent.
        XrsBury.clickBury(context.getString(R.string.click_08_33_005),listEntity.getBookId(),XesBusinessUtils.getSelectGradleId());
    }

    /**
     * 09.绘本详情页返回
     */
    public static void click_08_34_001(Context context, int clickType) {
        if (context == null) {
            return;
        }
        // clickType alone follows the key.
        XrsBury.clickBury(context.getString(R.string.click_08_34_001),clickType);
    }
    /**
     * 09.绘本详情页阅读按钮
     */
    public static void click_08_34_002(Context context,EnglishBookListEntity listEntity,int clickType) {
        if (context == null || listEntity == null) {
            return;
        }
        // No status code is sent; clickType sits between the grade id and the catalog id.
        XrsBury.clickBury(context.getString(R.string.click_08_34_002),"",listEntity.getCataName(),listEntity.getBookId(),
                XesBusinessUtils.getSelectGradleId(),clickType,listEntity.getCatalogId());
    }

    /**
     * Maps a book to a status code, checked in priority order: a lock gives 1 whatever else is
     * set; otherwise isComplete equal to 1 gives 3; otherwise 4 when all three continue pages are
     * -1, and 2 if not. Example: an unlocked, incomplete book with listenContinuePage 5 and the
     * other two -1 gives 2.
     */
    private static int getStatus(EnglishBookListEntity bookListEntity){
        if(bookListEntity.getIsLock() == 1){
            return 1;
        }else{
            // Reached only for unlocked books, so a locked, completed book still reports 1.
            if(bookListEntity.isComplete == 1){
                return 3;
            }else{
                // A single continue page other than -1 is enough to fall through to 2.
                if(bookListEntity.answerContinuePage ==-1
                        && bookListEntity.evaluteContinuePage ==-1
                        && bookListEntity.listenContinuePage ==-1){
                    return 4;
                }else{
                    return 2;
                }
            }
        }
    }
    /**
     * 09.绘本详情页继续阅读按钮
     */
    public static void click_08_34_003(Context context,EnglishBookListEntity listEntity,int clickType) {
        if (context == null || listEntity == null) {
            return;
        }
        // Same field order as click_08_34_002, under the continue-reading key.
        XrsBury.clickBury(context.getString(R.string.click_08_34_003),"",listEntity.getCataName(),listEntity.getBookId(),
                XesBusinessUtils.getSelectGradleId(),clickType,listEntity.getCatalogId());
    }
    /**
     * 09.绘本详情页听读跟读看读阅读按钮
     */
    public static void click_08_34_004(Context context,EnglishBookListEntity listEntity,int clickType) {
        if (context == null || listEntity == null) {
            return;
        }
        // Same field order again; clickType carries which reading button was used.
        XrsBury.clickBury(context.getString(R.string.click_08_34_004),"",listEntity.getCataName(),listEntity.getBookId(),
                XesBusinessUtils.getSelectGradleId(),clickType,listEntity.getCatalogId());
    }

}
