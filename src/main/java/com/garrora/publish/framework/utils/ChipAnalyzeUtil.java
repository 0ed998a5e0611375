/*
 * Turns three device strings (hardware, board and manufacturer) into a chip label, and then into
 * an integer looked up in an embedded JSON table. AnalyzeChip lowercases the inputs and runs a
 * fixed chain of detectors: four keyed on the hardware string, then eight that each first require
 * a manufacturer substring. It stops at the first detector that returns something other than
 * "unknown". Every detector writes its answer into the shared static mResult and also returns it.
 * ChipContrast parses the table, calls AnalyzeChip, rewrites the label's prefix into the table's
 * key form, and returns the mapped integer, or -1 when no key matches.
 */
package com.garrora.publish.framework.utils;

import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Holds only static state and static methods; nothing here is instance-based.
 */
public class ChipAnalyzeUtil {
    /**
     * JSON object text mapping chip names to integers, parsed anew by every ChipContrast call.
     * Keys are matched exactly and case-sensitively, so spelling variants appear as separate keys,
     * such as the lower- and upper-case "e"/"E" suffixes. Three prefixes in the keys are produced
     * by ChipContrast from "qcom", "kirin" and "mt" labels, so the spelling of those prefixes must
     * stay in step with that method.
     */
    private static String mChipStr = "{\n" +
            "    \"A14\": 2,\n" +
            "    \"骁龙888\": 3,\n" +
            "    \"麒麟9000\": 3,\n" +
            "    \"麒麟9000e\": 4,\n" +
            "    \"麒麟9000E\": 4,\n" +
            "    \"A13\": 5,\n" +
            "    \"骁龙870\": 6,\n" +
            "    \"exynos1080\": 6,\n" +
            "    \"骁龙865\": 9,\n" +
            "    \"天玑1100\": 9,\n" +
            "    \"exynos990\": 9,\n" +
            "    \"exynos980\": 10,\n" +
            "    \"天玑1000+\": 10,\n" +
            "    \"A12\": 13,\n" +
            "    \"麒麟990\": 14,\n" +
            "    \"麒麟990e\": 14,\n" +
            "    \"exynos9825\": 14,\n" +
            "    \"骁龙855\": 15,\n" +
            "    \"天玑1000\": 15,\n" +
            "    \"exynos9820\": 15,\n" +
            "    \"天玑1000L\": 16,\n" +
            "    \"骁龙845\": 17,\n" +
            "    \"Helio P95\": 17,\n" +
            "    \"A11\": 17,\n" +
            "    \"天玑820\": 18,\n" +
            "    \"麒麟985\": 18,\n" +
            "    \"骁龙765\": 19,\n" +
            "    \"骁龙765G\": 19,\n" +
            "    \"天玑800\": 19,\n" +
            "    \"骁龙750\": 20,\n" +
            "    \"天玑800U\": 20,\n" +
            "    \"麒麟820\": 21,\n" +
            "    \"麒麟820e\": 21,\n" +
            "    \"麒麟980\": 22,\n" +
            "    \"exynos9810\": 22,\n" +
            "    \"骁龙835\": 23,\n" +
            "    \"天玑720\": 23,\n" +
            "    \"麒麟810\": 23,\n" +
            "    \"exynos880\": 23,\n" +
            "    \"A10\": 23,\n" +
            "    \"A9X\": 24,\n" +
            "    \"虎贲T7510\": 24,\n" +
            "    \"骁龙732G\": 25,\n" +
            "    \"Helio G90T\": 25,\n" +
            "    \"麒麟970\": 25,\n" +
            "    \"exynos8895\": 25,\n" +
            "    \"骁龙730\": 26,\n" +
            "    \"Helio G85\": 26,\n" +
            "    \"exynos890\": 26,\n" +
            "    \"骁龙720G\": 27,\n" +
            "    \"骁龙720\": 27,\n" +
            "    \"骁龙821\": 27,\n" +
            "    \"Helio G80\": 27,\n" +
            "    \"A9\": 27,\n" +
            "    \"虎贲T618\": 27,\n" +
            "    \"骁龙480\": 28,\n" +
            "    \"骁龙820\": 28,\n" +
            "    \"Helio G70\": 28,\n" +
            "    \"麒麟960\": 28,\n" +
            "    \"骁龙712\": 29,\n" +
            "    \"骁龙710\": 29,\n" +
            "    \"Helio X30\": 29,\n" +
            "    \"mt6799 x30\": 30,\n" +
            "    \"虎贲T610\": 30,\n" +
            "    \"骁龙675\": 31,\n" +
            "    \"exynos9611\": 31,\n" +
            "    \"Helio P60\": 31,\n" +
            "    \"Helio P65\": 31,\n" +
            "    \"骁龙670\": 32,\n" +
            "    \"Helio X27\": 32,\n" +
            "    \"虎贲T310\": 32,\n" +
            "    \"麒麟710\": 33,\n" +
            "    \"骁龙665\": 34,\n" +
            "    \"mt8768\": 34,\n" +
            "    \"骁龙810\": 34,\n" +
            "    \"麒麟955\": 34,\n" +
            "    \"exynos8890\": 34,\n" +
            "    \"A8X\": 34,\n" +
            "    \"骁龙660\": 35,\n" +
            "    \"exynos9610\": 35,\n" +
            "    \"exynos7904\": 35,\n" +
            "    \"Helio G90\": 35,\n" +
            "    \"Helio X25\": 35,\n" +
            "    \"麒麟950\": 35,\n" +
            "    \"骁龙636\": 36,\n" +
            "    \"exynos7885\": 36,\n" +
            "    \"Helio X23\": 36,\n" +
            "    \"骁龙632\": 37,\n" +
            "    \"Helio X20\": 37,\n" +
            "    \"A8\": 37,\n" +
            "    \"骁龙630\": 38,\n" +
            "    \"Helio P30\": 38,\n" +
            "    \"Helio P25\": 39,\n" +
            "    \"exynos7870\": 39,\n" +
            "    \"骁龙653\": 40,\n" +
            "    \"Helio P23\": 40,\n" +
            "    \"骁龙460\": 41,\n" +
            "    \"骁龙808\": 41,\n" +
            "    \"Helio P20\": 41,\n" +
            "    \"Helio P22\": 41,\n" +
            "    \"麒麟935\": 41,\n" +
            "    \"骁龙652\": 42,\n" +
            "    \"Helio X10\": 42,\n" +
            "    \"Helio P15\": 43,\n" +
            "    \"麒麟930\": 43,\n" +
            "    \"骁龙650\": 44,\n" +
            "    \"Helio P10\": 44,\n" +
            "    \"麒麟659\": 44,\n" +
            "    \"exynos7580\": 44,\n" +
            "    \"骁龙805\": 45,\n" +
            "    \"麒麟650\": 45,\n" +
            "    \"sc9863a\": 46,\n" +
            "    \"sc9863\": 46,\n" +
            "    \"exynos7420\": 47,\n" +
            "    \"骁龙801\": 48,\n" +
            "    \"mt6752m\": 48,\n" +
            "    \"mt6752\": 48,\n" +
            "    \"骁龙626\": 49,\n" +
            "    \"mt6753\": 49,\n" +
            "    \"exynos5433\": 49,\n" +
            "    \"骁龙625\": 50,\n" +
            "    \"mt6750\": 50,\n" +
            "    \"mt6739\": 51,\n" +
            "    \"SC9832E\": 51,\n" +
            "    \"SC9832\": 51,\n" +
            "    \"Helio A22\": 52,\n" +
            "    \"骁龙450\": 52,\n" +
            "    \"mt6735\": 52,\n" +
            "    \"mt6761\": 52,\n" +
            "    \"exynos5800\": 53,\n" +
            "    \"exynos5430\": 54,\n" +
            "    \"骁龙439\": 55,\n" +
            "    \"麒麟620\": 55,\n" +
            "    \"exynos5422\": 55,\n" +
            "    \"骁龙435\": 56,\n" +
            "    \"骁龙617\": 56,\n" +
            "    \"骁龙800\": 56,\n" +
            "    \"mt8127\": 56,\n" +
            "    \"mt8167\": 56,\n" +
            "    \"mt8168\": 56,\n" +
            "    \"mt6595t\": 56,\n" +
            "    \"mt6595\": 56,\n" +
            "    \"麒麟928\": 56,\n" +
            "    \"exynos5420\": 56,\n" +
            "    \"A7\": 56,\n" +
            "    \"骁龙430\": 57,\n" +
            "    \"骁龙616\": 57,\n" +
            "    \"mt6592\": 57,\n" +
            "    \"麒麟925\": 57,\n" +
            "    \"exynos5410\": 57,\n" +
            "    \"骁龙427\": 58,\n" +
            "    \"骁龙615\": 58,\n" +
            "    \"麒麟920\": 58,\n" +
            "    \"APQ8064\": 59,\n" +
            "    \"骁龙425\": 59,\n" +
            "    \"mt8163\": 59,\n" +
            "    \"骁龙600\": 59,\n" +
            "    \"mt6582\": 59,\n" +
            "    \"麒麟910\": 59,\n" +
            "    \"exynos5260\": 59,\n" +
            "    \"骁龙212\": 61,\n" +
            "    \"骁龙610\": 61,\n" +
            "    \"骁龙210\": 62,\n" +
            "    \"骁龙412\": 62,\n" +
            "    \"exynos5250\": 62,\n" +
            "    \"A6X\": 62,\n" +
            "    \"msm8960t\": 63,\n" +
            "    \"骁龙208\": 63,\n" +
            "    \"骁龙410\": 63,\n" +
            "    \"mt6580\": 63,\n" +
            "    \"exynos4412\": 63,\n" +
            "    \"A6\": 63,\n" +
            "    \"msm8260a\": 64,\n" +
            "    \"msm8660a\": 64,\n" +
            "    \"msm8960\": 64,\n" +
            "    \"msm8x12\": 64,\n" +
            "    \"骁龙400\": 64,\n" +
            "    \"msm8x30\": 64,\n" +
            "    \"k3v2e\": 64,\n" +
            "    \"msm8x10\": 65,\n" +
            "    \"k3v2\": 65,\n" +
            "    \"mt6589\": 67,\n" +
            "    \"A5X\": 67,\n" +
            "    \"骁龙200\": 68,\n" +
            "    \"msm8x25q\": 68,\n" +
            "    \"msm8x25\": 68,\n" +
            "    \"A5\": 68,\n" +
            "    \"msm8260\": 69,\n" +
            "    \"msm8660\": 69,\n" +
            "    \"exynos4210\": 69,\n" +
            "    \"exynos4212\": 69,\n" +
            "    \"msm8225\": 70,\n" +
            "    \"msm8625\": 70,\n" +
            "    \"mt6577\": 70,\n" +
            "    \"mt6572\": 70,\n" +
            "    \"msm8255t\": 71,\n" +
            "    \"msm8655t\": 71,\n" +
            "    \"msm8255\": 72,\n" +
            "    \"msm8655\": 72,\n" +
            "    \"msm8055\": 72,\n" +
            "    \"mt6175\": 72,\n" +
            "    \"exynos3475\": 72,\n" +
            "    \"msm7230\": 73,\n" +
            "    \"msm7630\": 73,\n" +
            "    \"mt6515\": 73,\n" +
            "    \"mt6515m\": 73,\n" +
            "    \"A4\": 73,\n" +
            "    \"qsd8650\": 74,\n" +
            "    \"qsd8250\": 74,\n" +
            "    \"exynos3110\": 74,\n" +
            "    \"msm7627a\": 76,\n" +
            "    \"msm7227a\": 76,\n" +
            "    \"msm7627t\": 77,\n" +
            "    \"msm7227t\": 77,\n" +
            "    \"msm7627\": 78,\n" +
            "    \"msm7227\": 78,\n" +
            "    \"s5pc100\": 78,\n" +
            "    \"mt6573\": 79,\n" +
            "    \"mt6513\": 79,\n" +
            "    \"s5l8900\": 79,\n" +
            "    \"mt6516\": 80\n" +
            "}";
    /**
     * Scratch result shared by every detector. Each detector resets it to "unknown" on entry and
     * overwrites it, so after AnalyzeChip it holds whatever the last detector run wrote.
     */
    private static String mResult;
    /**
     * Lowercases all three arguments, so a null argument throws before any detector runs. Because
     * of the lowercasing, the detectors' equalsIgnoreCase checks against upper-case literals and
     * their plain equals checks against lower-case literals both match.
     */
    public static String AnalyzeChip(String hardware, String board, String manufacture) {
        mResult = "unknown";
        hardware = hardware.toLowerCase();
        board = board.toLowerCase();
        manufacture = manufacture.toLowerCase();
        // This first check is always true, since mResult was just reset. Each later check passes
        // only if every earlier detector returned "unknown", so earlier detectors take precedence.
        // The hardware-based detectors come first; the manufacturer-specific ones act only as
        // fallbacks.
        if (mResult.equals("unknown")) {
            // If hardware starts with "qcom" but the board matches none of ChipQcom's patterns,
            // the result stays "unknown" and the chain continues. BrandHuawei depends on this,
            // because it also needs "qcom" in hardware.
            mResult = ChipQcom(hardware, board, manufacture);
        }
        if (mResult.equals("unknown")){
            mResult = ChipMtk(hardware, board, manufacture);
        }
        if (mResult.equals("unknown")) {
            mResult = ChipKirin(hardware, board, manufacture);
        }
        if (mResult.equals("unknown")) {
            mResult = ChipExynos(hardware, board, manufacture);
        }
        if (mResult.equals("unknown")) {
            mResult = BrandHuawei(hardware, board, manufacture);
        }
        if (mResult.equals("unknown")) {
            mResult = BrandXiaomi(hardware, board, manufacture);
        }
        if (mResult.equals("unknown")) {
            mResult = BrandMeizu(hardware, board, manufacture);
        }
        if (mResult.equals("unknown")) {
            mResult = BrandBlackShark(hardware, board, manufacture);
        }
        if (mResult.equals("unknown")) {
            mResult = BrandRazer(hardware, board, manufacture);
        }
        if (mResult.equals("unknown")) {
            mResult = BrandEverest(hardware, board, manufacture);
        }
        if (mResult.equals("unknown")) {
            mResult = BrandAsus(hardware, board, manufacture);
        }
        if (mResult.equals("unknown")) {
            mResult = BrandMotorola(hardware, board, manufacture);
        }

        // Returns the last detector's result, "unknown" when nothing matched, which ChipContrast
        // then fails to find in its table and turns into -1.
        return mResult;
    }

    /** 高通 */
    private static String ChipQcom(String hardware, String board, String manufacture) {
        // Applies only when hardware starts with "qcom"; the label is then derived from the board
        // string alone.
        mResult = "unknown";
        if (hardware.startsWith("qcom")) {
            if (board.startsWith("sdm")) {
                // Rewrites every "sdm" in the board, for example "sdm845" becomes "qcom845" and
                // later the table key for 845 with the "骁龙" prefix, giving 17.
                mResult = board.replace("sdm", "qcom");
            } else if (board.contains("msm")) {
                // Exact-match switch on the whole board string, so "msm8953" gives "qcom625" but
                // "msm8953-x" falls to the default.
                switch (board) {
                    case "msm8916":
                        mResult = "qcom410";
                        break;
                    case "msm8937":
                        mResult = "qcom430";
                        break;
                    case "msm8940":
                        mResult = "qcom435";
                        break;
                    case "msm8909":
                        mResult = "qcom210";
                        break;
                    case "msm8208":
                        mResult = "qcom208";
                        break;
                    case "msm8953":
                        mResult = "qcom625";
                        break;
                    case "msm8956":
                        mResult = "qcom650";
                        break;
                    case "msm8976":
                        mResult = "qcom652";
                        break;
                    case "msm8976 pro":
                        mResult = "qcom653";
                        break;
                    case "msm8226":
                        mResult = "qcom400";
                        break;
                    case "msm8917":
                        mResult = "qcom425";
                        break;
                    case "msm8936":
                        mResult = "qcom610";
                        break;
                    case "msm8920":
                        mResult = "qcom427";
                        break;
                    case "msm8996":
                        mResult = "qcom820";
                        break;
                    case "msm8994":
                        mResult = "qcom810";
                        break;
                    case "msm8992":
                        mResult = "qcom808";
                        break;
                    case "msmnile":
                        mResult = "qcom855";
                        break;
                    case "msm8974":
                        mResult = "qcom800";
                        break;
                    case "msm8939":
                        mResult = "qcom615";
                        break;
                    case "msm8952":
                        mResult = "qcom617";
                        break;
                    case "apq8064t":
                        mResult = "qcom600";
                        break;
                    case "msm8998":
                        mResult = "qcom835";
                        break;
                    case "msm8x74aa":
                        mResult = "qcom801";
                        break;
                    case "msm8x74ab":
                        mResult = "qcom801";
                        break;
                    case "msm8x74ac":
                        mResult = "qcom801";
                        break;
                    default:
                        // Unlisted msm boards are returned unchanged. ChipContrast then looks them
                        // up directly, for example "msm8960" maps to 64 in the table.
                        mResult = board;
                        break;
                }

            } else if (board.contains("apq8084")) {
                mResult = "qcom805";
            } else if (board.contains("qc_reference_phone")) {
                mResult = "qcom435";
            } else if (board.contains("prada")) {
                mResult = "qcom625";
            } else if (board.contains("m1822")) {
                mResult = "qcom632";
            } else if (board.contains("willow")) {
                mResult = "qcom730";
            } else if (board.contains("violet")) {
                mResult = "qcom675";
            } else if (board.contains("sm6150")) {
                mResult = "qcom675";
            } else if (board.contains("tucana")) {
                mResult = "qcom730";
            } else if (board.contains("phoenix")) {
                mResult = "qcom765";
            } else if (board.contains("picasso")) {
                mResult = "qcom765";
            } else if (board.contains("lito")) {
                mResult = "qcom765";
            } else if (board.contains("trinket")) {
                mResult = "qcom845";
            } else if (board.contains("cepheus")) {
                mResult = "qcom855";
            } else if (board.contains("davinci")) {
                mResult = "qcom855";
            } else if (board.contains("raphael")) {
                mResult = "qcom855";
            } else if (board.contains("crux")) {
                mResult = "qcom855";
            } else if (board.contains("ginkgo")) {
                mResult = "qcom665";
            } else if (board.contains("kona")) {
                mResult = "qcom865";
            } else if (board.contains("cmi")) {
                mResult = "qcom865";
            } else if (board.contains("umi")) {
                mResult = "qcom865";
            } else if (board.contains("lmi")) {
                mResult = "qcom865";
            } else if (board.contains("lmipro")) {
                mResult = "qcom865";
            } else if (board.contains("venus")){
                mResult = "qcom888";
            } else if (board.contains("helium")) {
                mResult = "qcom765G";
            } else if (board.contains("holi")) {
                mResult = "qcom480";
            } else if (board.contains("atoll")) {
                mResult = "qcom720G";
            }
        }
        // Still "unknown" here when hardware lacks the "qcom" prefix, or when the board matched no
        // branch.
        return mResult;
    }

    /** 联发科 */
    private static String ChipMtk(String hardware, String board, String manufacture){
        // Maps specific hardware codes to labels; most labels are "Helio …" names that
        // ChipContrast looks up directly as table keys.
        mResult = "unknown";
        if (hardware.equals("mt6755") || hardware.equals("mt6755m")) {
            mResult = "Helio P10";
        } else if (hardware.equalsIgnoreCase("MT6755T")) {
            mResult = "Helio P15";
        } else if (hardware.equalsIgnoreCase("MT6755S")) {
            mResult = "Helio P18";
        } else if (hardware.equalsIgnoreCase("MT6757")) {
            mResult = "Helio P20";
        } else if (hardware.equalsIgnoreCase("MT6762")) {
            mResult = "Helio P22";
        } else if (hardware.equalsIgnoreCase("MT6763T") || hardware.equalsIgnoreCase("MT6763")) {
            mResult = "Helio P23";
        } else if (hardware.equalsIgnoreCase("MT6757T")) {
            mResult = "Helio P25";
        } else if (hardware.equalsIgnoreCase("MT6758")) {
            mResult = "Helio P30";
        } else if (hardware.equalsIgnoreCase("MT6765")) {
            // This code yields a "qcom" label, so ChipContrast treats it like any other "qcom"
            // result: "qcom660" becomes the 660 key with the "骁龙" prefix, giving 35.
            mResult = "qcom660";
        } else if (hardware.equalsIgnoreCase("MT6771")) {
            mResult = "Helio P60";
        } else if (hardware.equalsIgnoreCase("MT6768")) {
            mResult = "Helio P65";
        } else if (hardware.equalsIgnoreCase("MT6771T")) {
            mResult = "Helio P70";
        } else if (hardware.equalsIgnoreCase("MT6779V")) {
            mResult = "Helio P90";
        } else if (hardware.equalsIgnoreCase("MT6779")) {
            mResult = "Helio P95";
        } else if (hardware.equalsIgnoreCase("MT6795") || hardware.equalsIgnoreCase("MT6795M") || hardware.equalsIgnoreCase("MT6795T")) {
            mResult = "Helio X10";
        } else if (hardware.equalsIgnoreCase("MT6797")) {
            mResult = "Helio X20";
        } else if (hardware.equalsIgnoreCase("MT6797D")) {
            mResult = "Helio X23";
        } else if (hardware.equalsIgnoreCase("MT6797T")) {
            mResult = "Helio X25";
        } else if (hardware.equalsIgnoreCase("MT6797X")) {
            mResult = "Helio X27";
        } else if (hardware.equalsIgnoreCase("MT6799")) {
            mResult = "Helio X30";
        } else if (hardware.equalsIgnoreCase("MT6762G")) {
            mResult = "Helio G25";
        } else if (hardware.equalsIgnoreCase("MT6765G")) {
            mResult = "Helio G35";
        } else if (hardware.equalsIgnoreCase("MT6769")) {
            mResult = "Helio G70";
        } else if (hardware.equalsIgnoreCase("MT6769VCZ")) {
            mResult = "Helio G80";
        } else if (hardware.equalsIgnoreCase("MT6769T")) {
            mResult = "Helio G85";
        } else if (hardware.equalsIgnoreCase("MT6785")) {
            mResult = "Helio G90";
        } else if (hardware.equalsIgnoreCase("MT6785V")) {
            mResult = "Helio G90T";
        } else if (hardware.equalsIgnoreCase("MT6761D")) {
            mResult = "Helio A20";
        } else if (hardware.equalsIgnoreCase("MT6762M")) {
            mResult = "Helio A22";
        } else if (hardware.equals("mt6853")) {
            // These labels keep an "mt" prefix with the model number after it. ChipContrast splits
            // on "mt" and tries the "天玑" key first, so "mt720" gives 23.
            mResult = "mt720";
        } else if (hardware.equals("mt6873")) {
            mResult = "mt800";
        } else if (hardware.equals("mt6875")) {
            mResult = "mt820";
        } else if (hardware.equals("mt6889v")) {
            mResult = "mt1000";
        } else if (hardware.equals("mt6889z")) {
            mResult = "mt1000+";
        } else if (hardware.equals("mt6885")) {
            mResult = "mt1000L";
        } else if (hardware.equals("mt6889")) {
            mResult = "mt1000";
        } else if (hardware.equals("mt6891")) {
            mResult = "mt1100";
        }   else if (hardware.startsWith("mt")) {
            mResult = hardware;
        }
        return mResult;
    }
    /** 麒麟 */
    private static String ChipKirin(String hardware, String board, String manufacture){
        // Any hardware containing "kirin" is returned as is. Codes containing "hi" are mapped only
        // when listed in the switch; all others stay "unknown".
        mResult ="unknown";
        // 处理麒麟
        if (hardware.contains("kirin")) {
            // For example "kirin970" passes through, and ChipContrast turns it into the 970 key
            // with the "麒麟" prefix, giving 25.
            mResult = hardware;
        }else if(hardware.contains("hi")){
            switch (hardware) {
                case "hi6210sft":
                    mResult = "kirin620";
                    break;
                case "hi6250":
                    mResult = "kirin659";
                    break;
                case "hi6620oem":
                    mResult = "kirin910";
                    break;
                case "hi3630":
                    mResult = "kirin920";
                    break;
                case "hi3635":
                    mResult = "kirin930";
                    break;
                case "hi3650":
                    mResult = "kirin955";
                    break;
                case "hi3660":
                    mResult = "kirin960";
                    break;
                case "hi3670":
                    mResult = "kirin970";
                    break;
                // Unlisted "hi" codes leave mResult as "unknown", letting the manufacturer-based
                // detectors try next.
                default:
                    break;
            }
        }
        return mResult;
    }
    /** 三星 */
    private static String ChipExynos(String hardware, String board, String manufacture){
        // Maps model codes to "exynos" labels. Several targets, such as "exynos7872", have no
        // table key, so ChipContrast returns -1 for them.
        mResult = "unknown";
        if (hardware.equalsIgnoreCase("S5E7872")) {
            mResult = "exynos7872";
        } else if (hardware.equalsIgnoreCase("S5E7885")) {
            mResult = "exynos7885";
        } else if (hardware.equalsIgnoreCase("S5E7904")) {
            mResult = "exynos7904";
        } else if (hardware.equalsIgnoreCase("S5E9609")) {
            mResult = "exynos9609";
        } else if (hardware.equalsIgnoreCase("S5E9610")) {
            mResult = "exynos9610";
        } else if (hardware.equalsIgnoreCase("S5E9611")) {
            mResult = "exynos9611";
        } else if (hardware.equalsIgnoreCase("S5E980")) {
            mResult = "exynos980";
        } else if (hardware.equalsIgnoreCase("S5E9810")) {
            mResult = "exynos9810";
        } else if (hardware.equalsIgnoreCase("S5E9815")) {
            mResult = "exynos1080";
        } else if (hardware.equalsIgnoreCase("S5E9820")) {
            mResult = "exynos9820";
        } else if (hardware.equalsIgnoreCase("S5E9825")) {
            mResult = "exynos9825";
        } else if (hardware.equalsIgnoreCase("S5E9830")) {
            mResult = "exynos990";
        } else if (hardware.equalsIgnoreCase("S5E9840")) {
            mResult = "exynos2100";
        }   else if (hardware.contains("exynos")) {
            mResult = hardware.replace("samsung","");
        }
        return mResult;
    }

    private static String BrandHuawei (String hardware, String board, String manufacture) {
        // Requires both the manufacturer substring and "qcom" in hardware, so it only sees devices
        // whose board ChipQcom could not resolve. The branches mix board and hardware substring
        // tests, and the first hit wins.
        mResult = "unknown";
        if (manufacture.contains("huawei") && hardware.contains("qcom")) {
            if (board.contains("ale")) {
                mResult = "qcom615";
            } else if (hardware.contains("are")) {
                mResult = "qcom660";
            } else if (hardware.contains("ath")) {
                mResult = "qcom616";
            } else if (hardware.contains("atu")) {
                mResult = "qcom430";
            } else if (hardware.contains("aum")) {
                mResult = "qcom430";
            } else if (board.contains("bkk")) {
                mResult = "qcom632";
            } else if (board.contains("cam")) {
                mResult = "qcom617";
            } else if (board.contains("caz")) {
                mResult = "qcom625";
            } else if (board.contains("che1")) {
                mResult = "qcom410";
            } else if (board.contains("dig")) {
                mResult = "qcom435";
            } else if (board.contains("dli")) {
                mResult = "qcom430";
            } else if (board.contains("dub")) {
                mResult = "qcom450";
            } else if (board.contains("kiw")) {
                mResult = "qcom616";
            } else if (board.contains("ldn")) {
                mResult = "qcom430";
            } else if (board.contains("lnd")) {
                mResult = "qcom450";
            } else if (board.contains("mla")) {
                mResult = "qcom625";
            } else if (board.contains("rio")) {
                mResult = "qcom615";
            } else if (board.contains("scl")) {
                mResult = "qcom210";
            } else if (board.contains("tit")) {
                mResult = "qcom450";
            } else if (board.contains("vns")) {
                mResult = "qcom617";
            }
        }
        return mResult;
    }
    private static String BrandXiaomi (String hardware, String board, String manufacture) {
        // Single board pattern, applied only when the manufacturer string matches.
        mResult = "unknown";
        if (manufacture.contains("xiaomi")) {
            if (board.contains("ysl")) {
                mResult = "qcom625";
            }
        }
        return mResult;
    }
    private static String BrandMeizu (String hardware, String board, String manufacture) {
        // Checks run top to bottom with substring matching. The short fragments "15" and "16" come
        // after the more specific hardware tests, so those tests take precedence for boards that
        // contain both.
        mResult = "unknown";
        if (manufacture.contains("meizu")) {
            if (board.contains("meizue3")) {
                mResult = "qcom636";
            } else if (hardware.contains("m1891")) {
                mResult = "exynos8895";
            } else if (hardware.contains("m76")) {
                mResult = "exynos5430";
            } else if (hardware.contains("m86")) {
                mResult = "exynos7420";
            } else if (hardware.contains("m96")) {
                mResult = "exynos8890";
            } else if (board.contains("15")) {
                mResult = "qcom660";
            } else if (board.contains("16")) {
                mResult = "qcom845";
            } else if (board.contains("m6note")) {
                mResult = "qcom625";
            } else if (board.contains("m6 note")) {
                mResult = "qcom625";
            } else if (board.contains("note9")) {
                mResult = "qcom675";
            }
        }
        return mResult;
    }
    private static String BrandBlackShark (String hardware, String board, String manufacture) {
        // Each board codename maps to a "qcom" label, resolved later through the "骁龙" prefix.
        mResult = "unknown";
        if (manufacture.contains("blackshark")) {
            if (board.contains("darklighter")) {
                mResult = "qcom845";
            } else if (board.contains("skywalker")) {
                mResult = "qcom855";
            } else if (board.contains("mobius")) {
                mResult = "qcom865";
            } else if (board.contains("klein")) {
                mResult = "qcom865";
            }
        }
        return mResult;
    }
    private static String BrandRazer (String hardware, String board, String manufacture) {
        // "cheryl2" must be tested before "cheryl", because every board containing "cheryl2" also
        // contains "cheryl" and would otherwise get "qcom835".
        mResult = "unknown";
        if (manufacture.contains("razer")) {
            if (board.contains("cheryl2")) {
                mResult = "qcom845";
            } else if (board.contains("cheryl")) {
                mResult = "qcom835";
            }
        }
        return mResult;
    }
    private static String BrandEverest (String hardware, String board, String manufacture) {
        // Single board pattern, applied only when the manufacturer string matches.
        mResult = "unknown";
        if (manufacture.contains("everest")) {
            if (board.contains("m5d")) {
                mResult = "qcom652";
            }
        }
        return mResult;
    }
    private static String BrandAsus (String hardware, String board, String manufacture) {
        // Single board pattern, applied only when the manufacturer string matches.
        mResult = "unknown";
        if (manufacture.contains("asus")) {
            if (board.contains("zs600kl")) {
                mResult = "qcom845";
            }
        }
        return mResult;
    }
    private static String BrandMotorola (String hardware, String board, String manufacture) {
        // Single board pattern, applied only when the manufacturer string matches; it is the last
        // detector in the chain.
        mResult = "unknown";
        if (manufacture.contains("motorola")) {
            if (board.contains("nash")) {
                mResult = "qcom835";
            }
        }
        return mResult;
    }

    /**
     * Returns the table integer for the detected chip, or -1 when the label has no matching key,
     * including "unknown". It calls AnalyzeChip, so the same null and lowercasing rules apply.
     */
    public static int ChipContrast(String hardware, String board, String manufacture) {
        // Parses the whole JSON text on every call, using Gson from GsonUtil with a
        // Map<String,Integer> type token, so the values come back as Integer. The raw Map type is
        // why the lookups below cast.
        Map result = GsonUtil.getInstance().getGson().fromJson(mChipStr,new TypeToken<Map<String,Integer>>(){}.getType());
        String value = AnalyzeChip(hardware,board,manufacture);
        // Logs the detected label at error level on every call.
        Log.e("设备信息：", "result:" + value);
        if (value.startsWith("qcom")) {
            // Keeps the text after "qcom" and prefixes the table's form. For example "qcom765G"
            // gives the 765G key, which maps to 19, and "qcom888" gives 3.
            value = "骁龙" + value.split("qcom")[1];
        } else if (value.startsWith("kirin")) {
            // For example "kirin960" becomes the 960 key with the "麒麟" prefix, giving 28.
            value = "麒麟" + value.split("kirin")[1];
        } else if (value.startsWith("exynos")) // 三星暂时不处理
        {
        } else if (value.startsWith("mt")) {
            // arr[1] is the text between the first and second "mt". For "mt1000+" it is "1000+",
            // which finds the "天玑1000+" key and returns 10.
            String[] arr = value.split("mt");
            Integer dimensity = (Integer) result.get("天玑" + arr[1]);
            if (dimensity != null) {
                return dimensity.intValue();
            }
            // Reached when the "天玑" key is absent, as for fallback labels like "mt6753", which
            // maps to 49. If neither key exists, the unchanged value is tried below and, for an
            // "mt" label, typically yields -1.
            Integer mtk = (Integer) result.get("mt" + arr[1]);
            if (mtk != null) {
                return mtk.intValue();
            }
        }
        // Direct lookup for rewritten "qcom"/"kirin" values, "exynos" labels, "Helio …" labels and
        // raw msm boards. "Helio P60" gives 31, while "Helio P70", absent from the table, falls
        // through to -1.
        Integer chipValue = (Integer) result.get(value);
        if (chipValue != null) {
            return chipValue.intValue();
        }
        return -1;
    }

}
