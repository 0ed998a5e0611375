/*
 * Turns clicks in the picture-book screens into calls to XrsBury.clickBury. The first argument of
 * each call is the text of the string resource that matches the method's name, and the rest are
 * values such as the selected grade id from XesGradeUtils, the book's ids and names, and a status
 * code. Every method returns without reporting when the context, or the entity it reads, is null.
 * getStatus folds an entity's lock, completion and continue-page fields into that one status code,
 * and every book event that sends a status uses it. No fields are kept, so the methods hold no
 * shared state and need no call order.
 */
package com.evrirex.parentsmeeting.modules.englishbook.utils;

import android.content.Context;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.PicBookCatEntity;

/**
 * @Title: 绘本
 * 预习绘本列表
 * 预习绘本详情
 * 预习绘本听说
 * 预习绘本阅读
 * 绘本PK榜
 * 闯关问答结果
 * 绘本巩固及结果
 */
public class EnglishBookBuryUtil {

    /**
     * 预习绘本列表
     */
    public static void click_08_28_001(Context context) {
        // Every method starts with this guard because getString is called on context. A null
        // context would throw a NullPointerException, so the event is dropped instead.
        if (context == null) {
            return;
        }
        // The event name sent is the resource text, not the method name, so editing the R.string
        // value changes what is reported without touching callers. The grade id is read from
        // XesGradeUtils each time a method runs.
        XrsBury.clickBury(context.getString(R.string.click_08_28_001), XesGradeUtils.getSelectGradeId());
    }

    public static void click_08_28_002(Context context) {
        if (context == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_28_002), XesGradeUtils.getSelectGradeId());
    }

    public static void click_08_28_003(Context context) {
        if (context == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_28_003), XesGradeUtils.getSelectGradeId());
    }

    /**
     * @param context
     * @param pageMark 绘本列表页页码
     */
    public static void click_08_28_004(Context context, int pageMark) {
        if (context == null) {
            return;
        }
        // pageMark is sent before the grade id, while the argument-free events above send the
        // grade id alone.
        XrsBury.clickBury(context.getString(R.string.click_08_28_004), pageMark, XesGradeUtils.getSelectGradeId());
    }

    /**
     * @param context
     * @param catEntity 绘本列表-题材
     */
    public static void click_08_28_005(Context context, PicBookCatEntity.ListBean catEntity) {
        // The category must also be non-null, because its catId and catName fields are read
        // directly.
        if (context == null || catEntity == null) {
            return;
        }
        // The category id and name follow the grade id. click_08_28_006 and click_08_28_007 send
        // the same payload under their own resource keys, so these three differ only in the event
        // name.
        XrsBury.clickBury(context.getString(R.string.click_08_28_005), "", XesGradeUtils.getSelectGradeId(),
                catEntity.catId, catEntity.catName);
    }

    /**
     * @param context
     * @param catEntity 绘本列表-体裁
     */
    public static void click_08_28_006(Context context, PicBookCatEntity.ListBean catEntity) {
        if (context == null || catEntity == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_28_006), "", XesGradeUtils.getSelectGradeId(),
                catEntity.catId, catEntity.catName);
    }

    /**
     * @param context
     * @param catEntity 绘本列表-推荐
     */
    public static void click_08_28_007(Context context, PicBookCatEntity.ListBean catEntity) {
        if (context == null || catEntity == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_28_007), "", XesGradeUtils.getSelectGradeId(),
                catEntity.catId, catEntity.catName);
    }

    /**
     * @param context
     * @param state   绘本列表-全部
     */
    public static void click_08_28_008(Context context, int state) {
        if (context == null) {
            return;
        }
        // state is forwarded as given, and no range is checked here.
        XrsBury.clickBury(context.getString(R.string.click_08_28_008), state, XesGradeUtils.getSelectGradeId());
    }

    /**
     * @param context
     * @param bookListEntity 绘本列表-list
     */
    public static void click_08_28_009(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        // getStatus reads the entity when this runs, so the reported status follows the lock and
        // progress values the entity holds at the moment of the click.
        XrsBury.clickBury(context.getString(R.string.click_08_28_009), getStatus(bookListEntity), "",
                bookListEntity.getCataName(), bookListEntity.getBookId(), XesGradeUtils.getSelectGradeId(), bookListEntity.getCatalogId());
    }

    /**
     * @param bookListEntity 绘本列表-挑战PK榜
     */
    public static void click_08_28_010(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        // Unlike click_08_28_009, this event carries no status code. The catalog name, book id,
        // grade id and catalog id follow in that order.
        XrsBury.clickBury(context.getString(R.string.click_08_28_010), "",
                bookListEntity.getCataName(), bookListEntity.getBookId(), XesGradeUtils.getSelectGradeId(), bookListEntity.getCatalogId());
    }

    /**
     * @param bookListEntity 绘本列表-听说专项
     */
    public static void click_08_28_011(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_28_011), "",
                bookListEntity.getCataName(), bookListEntity.getBookId(), XesGradeUtils.getSelectGradeId(), bookListEntity.getCatalogId());
    }


    /**
     * 预习绘本详情
     */
    public static void click_08_29_001(Context context) {
        if (context == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_29_001), XesGradeUtils.getSelectGradeId());
    }

    public static void click_08_29_002(Context context) {
        if (context == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_29_002), XesGradeUtils.getSelectGradeId());
    }

    public static void click_08_29_003(Context context, int num) {
        if (context == null) {
            return;
        }
        // num follows the grade id, which is the reverse of the list-page events that put their
        // extra value first.
        XrsBury.clickBury(context.getString(R.string.click_08_29_003), XesGradeUtils.getSelectGradeId(), num);
    }

    public static void click_08_29_004(Context context) {
        if (context == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_29_004), XesGradeUtils.getSelectGradeId());
    }

    /**
     * @param context
     * @param bookListEntity 绘本详情-推荐
     */
    public static void click_08_29_005(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        // Here the grade id comes first and the status last, an order different from
        // click_08_28_009. Values are passed positionally, so reordering them changes what each
        // slot carries.
        XrsBury.clickBury(context.getString(R.string.click_08_29_005), XesGradeUtils.getSelectGradeId(), bookListEntity.getBookId(), getStatus(bookListEntity));
    }


    /**
     * 预习绘本听说
     */
    public static void click_08_30_001(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        // The listen-and-speak and reading events share one layout: an empty string, catalog name,
        // book id, status and grade id, then any event-specific values, then the catalog id.
        XrsBury.clickBury(context.getString(R.string.click_08_30_001), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(), bookListEntity.getCatalogId());
    }

    public static void click_08_30_002(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_30_002), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(), bookListEntity.getCatalogId());
    }

    public static void click_08_30_003(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_30_003), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(), bookListEntity.getCatalogId());
    }

    /**
     * @param bookListEntity 绘本听说-第%d题（题号）
     * @param state          0 未作答，1 答错，2 答对
     */
    public static void click_08_30_004(Context context, EnglishBookListEntity bookListEntity, String state) {
        // state is a String in these question events, unlike the int state used by the reading
        // events.
        if (context == null || bookListEntity == null) {
            return;
        }
        // In this event, state sits between the grade id and the catalog id.
        XrsBury.clickBury(context.getString(R.string.click_08_30_004), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(),
                state, bookListEntity.getCatalogId());
    }

    /**
     * @param bookListEntity 绘本听说-第%d题（题号）
     * @param state          0 未作答，1 答错，2 答对
     */
    public static void click_08_30_009(Context context, EnglishBookListEntity bookListEntity, String state) {
        if (context == null || bookListEntity == null) {
            return;
        }
        // Here state comes after the catalog id, the same slot order as click_08_30_006 but not
        // click_08_30_004.
        XrsBury.clickBury(context.getString(R.string.click_08_30_009), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(),
                bookListEntity.getCatalogId(), state);
    }

    /**
     * @param bookListEntity 绘本听说-立即播报
     * @param state          0 未作答，1 答错，2 答对
     */
    public static void click_08_30_006(Context context, EnglishBookListEntity bookListEntity, String state) {
        if (context == null || bookListEntity == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_30_006), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(),
                bookListEntity.getCatalogId(), state);
    }

    /**
     * 预习绘本阅读
     */
    public static void click_08_31_001(Context context, EnglishBookListEntity bookListEntity, int state) {
        if (context == null || bookListEntity == null) {
            return;
        }
        // The int state takes the slot just before the catalog id.
        XrsBury.clickBury(context.getString(R.string.click_08_31_001), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(), state, bookListEntity.getCatalogId());
    }

    public static void click_08_31_002(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        // click_08_31_002 through click_08_31_005 send identical values and differ only in the
        // resource key they look up.
        XrsBury.clickBury(context.getString(R.string.click_08_31_002), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(), bookListEntity.getCatalogId());
    }

    public static void click_08_31_003(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_31_003), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(), bookListEntity.getCatalogId());
    }

    public static void click_08_31_004(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_31_004), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(), bookListEntity.getCatalogId());
    }

    public static void click_08_31_005(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_31_005), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(), bookListEntity.getCatalogId());
    }

    /**
     * 预习绘本阅读-当前页
     */
    public static void click_08_32_001(Context context, EnglishBookListEntity bookListEntity, int state, int totalPage) {
        if (context == null || bookListEntity == null) {
            return;
        }
        // state and totalPage go out in that order between the grade id and the catalog id. For
        // example, state 3 and totalPage 12 are sent as …, grade id, 3, 12, catalog id.
        XrsBury.clickBury(context.getString(R.string.click_08_32_001), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(), state, totalPage, bookListEntity.getCatalogId());
    }

    public static void click_08_32_002(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        // click_08_32_002 through click_08_32_006 share this payload, and only the event name
        // differs.
        XrsBury.clickBury(context.getString(R.string.click_08_32_002), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(), bookListEntity.getCatalogId());
    }

    public static void click_08_32_003(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_32_003), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(), bookListEntity.getCatalogId());
    }

    public static void click_08_32_004(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_32_004), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(), bookListEntity.getCatalogId());
    }

    public static void click_08_32_005(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_32_005), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(), bookListEntity.getCatalogId());
    }

    public static void click_08_32_006(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_32_006), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(), bookListEntity.getCatalogId());
    }

    /**
     * @param context
     * @param pageMark 绘本-推荐-当前页码
     */
    public static void click_08_32_007(Context context, int pageMark) {
        if (context == null) {
            return;
        }
        // Only the page number is sent, with no grade id attached.
        XrsBury.clickBury(context.getString(R.string.click_08_32_007), pageMark);
    }


    /**
     * @param context
     * @param bookListEntity 绘本阅读-书籍信息
     */
    public static void click_08_32_008(Context context, EnglishBookListEntity bookListEntity, int pageMark) {
        if (context == null || bookListEntity == null) {
            return;
        }
        // pageMark fills the slot that the other reading events use for state.
        XrsBury.clickBury(context.getString(R.string.click_08_32_008), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), getStatus(bookListEntity), XesGradeUtils.getSelectGradeId(), pageMark, bookListEntity.getCatalogId());
    }


    /**
     * 绘本PK榜
     */

    public static void click_08_33_001(Context context, int state, int catId) {
        if (context == null) {
            return;
        }
        // state and catId are passed as given, without the grade id that most other events add.
        XrsBury.clickBury(context.getString(R.string.click_08_33_001), state, catId);
    }

    public static void click_08_33_002(Context context) {
        if (context == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_33_002), XesGradeUtils.getSelectGradeId());
    }

    /**
     * @param context
     * @param state   全部-阅读数量
     */
    public static void click_08_33_003(Context context, int catId, int state) {
        if (context == null) {
            return;
        }
        // catId is sent before state here, the opposite of click_08_33_001's order.
        XrsBury.clickBury(context.getString(R.string.click_08_33_003), catId, state);
    }

    public static void click_08_33_004(Context context) {
        if (context == null) {
            return;
        }
        XrsBury.clickBury(context.getString(R.string.click_08_33_004), XesGradeUtils.getSelectGradeId());
    }


    /**
     * 绘本阅读挑战列表   点击量 绘本pk榜-用户信息模块
     */
    public static void click_08_33_005(Context context, EnglishBookListEntity bookListEntity) {
        if (context == null || bookListEntity == null) {
            return;
        }
        // Only the book id and grade id go with this event, with no status or catalog fields.
        XrsBury.clickBury(context.getString(R.string.click_08_33_005), bookListEntity.getBookId(), XesGradeUtils.getSelectGradeId());
    }


    /**
     * 绘本问答
     */


    /**
     * @param context
     * @param averageMark 1-5 绘本问答结果页-星级
     */
    public static void click_08_34_001(Context context, int averageMark) {
        if (context == null) {
            return;
        }
        // averageMark is forwarded without clamping, so a value outside 1 to 5 is sent as is.
        XrsBury.clickBury(context.getString(R.string.click_08_34_001), averageMark);
    }

    /**
     * @param context
     * @param bookListEntity 绘本问答结果页-返回报告
     * @param averageMark    1-5 绘本问答结果页-星级
     */
    public static void click_08_34_002(Context context, EnglishBookListEntity bookListEntity, int averageMark) {
        if (context == null || bookListEntity == null) {
            return;
        }
        // Question-result events carry no status code, and averageMark sits between the grade id
        // and the catalog id.
        XrsBury.clickBury(context.getString(R.string.click_08_34_002), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), XesGradeUtils.getSelectGradeId(), averageMark, bookListEntity.getCatalogId());
    }

    /**
     * 绘本问答结果页-返回绘本
     */
    public static void click_08_34_003(Context context, EnglishBookListEntity bookListEntity, int averageMark) {
        if (context == null || bookListEntity == null) {
            return;
        }
        // This is the same payload as click_08_34_002; only the resource key differs.
        XrsBury.clickBury(context.getString(R.string.click_08_34_003), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), XesGradeUtils.getSelectGradeId(), averageMark, bookListEntity.getCatalogId());
    }

    /**
     * 绘本问答结果页-查询历史
     */
    public static void click_08_34_004(Context context, EnglishBookListEntity bookListEntity, int averageMark) {
        if (context == null || bookListEntity == null) {
            return;
        }
        // This is the same payload again, under its own resource key.
        XrsBury.clickBury(context.getString(R.string.click_08_34_004), "", bookListEntity.getCataName(),
                bookListEntity.getBookId(), XesGradeUtils.getSelectGradeId(), averageMark, bookListEntity.getCatalogId());
    }

    /**
     * The checks run in priority order: lock, then completion, then continue pages. A book that is
     * both locked and complete therefore reports 1. Example: isLock 0, isComplete 0 and all three
     * continue pages at -1 gives 4; with listenContinuePage at 5 instead, the last test fails and
     * the result is 2. There is no null check, and every caller checks bookListEntity for null
     * before calling.
     */
    private static int getStatus(EnglishBookListEntity bookListEntity) {
        // 1 已锁定，3 已完成，4 三项续读页均为 -1，其余为 2

        if (bookListEntity.getIsLock() == 1) {
            return 1;
        }

        // Completion is tested only after the lock, so it never overrides a locked book.
        if (bookListEntity.isComplete == 1) {
            return 3;
        }

        // All three pages must equal -1; any one other value falls through to 2.
        if (bookListEntity.answerContinuePage == -1 && bookListEntity.evaluteContinuePage == -1 && bookListEntity.listenContinuePage == -1) {
            return 4;
        }

        return 2;

    }

}
