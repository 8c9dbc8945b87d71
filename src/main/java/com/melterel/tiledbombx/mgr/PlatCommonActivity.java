/*
 * Dispatches a numeric type from the game to one of six SDK feature screens through
 * FunctionEntrance: 1 withdrawal, 2 wheel, 3 fruit machine, 4 idiom quiz, 5 scratch card and 6
 * feedback, as named by the called methods.
 */
package com.melterel.tiledbombx.mgr;

import com.melterel.tiledbombx.MainActivity;
import com.obraren.sceneadsdk.support.functions.FunctionEntrance;

public class PlatCommonActivity {


    public static void doActivity(MainActivity javacontext, int type){
        switch (type){

            case 1:
                PlatCommonActivity.launchWithDrawActivity(javacontext);
                break;
            case 2:
                // 大转盘
                PlatCommonActivity.launchWheelActivity(javacontext);
                break;
            case 3:
                // 水果机
                PlatCommonActivity.launchFruitMachine(javacontext);
                break;
            case 4:
                // 猜成语
                PlatCommonActivity.launchIdiomActivity(javacontext);
                break;
            case 5:
                // 刮刮卡
                PlatCommonActivity.launchScratchCard(javacontext);
                break;
            case 6:
                // 意见反馈
                PlatCommonActivity.launchUserFeedBackActivity(javacontext);
                break;
            // Any other type value, such as 0, 7 or a negative number, is ignored without error or
            // feedback.
            default:
                break;

        }
    }


    /**
     * Each launcher only forwards to FunctionEntrance, so calling one directly behaves the same as
     * going through doActivity.
     */
    public static void launchFruitMachine(MainActivity activity){//水果机
        FunctionEntrance.launchFruitMachine(activity);
    }

    public static void launchIdiomActivity(MainActivity activity){//猜成语
        FunctionEntrance.launchIdiomActivity(activity);
    }


    public static void launchScratchCard(MainActivity activity){//刮刮卡
        FunctionEntrance.launchScratchCard(activity);
    }

    public static void launchUserFeedBackActivity(MainActivity activity){//意见反馈
        FunctionEntrance.launchUserFeedBackActivity(activity);
    }

    public static void launchWheelActivity(MainActivity activity){//大转盘
        FunctionEntrance.launchWheelActivity(activity);
    }

    public static void launchWithDrawActivity(MainActivity activity){//提现
        FunctionEntrance.launchWithDrawActivity(activity);
    }
}
