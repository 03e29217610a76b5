/*
 * Holds preference key names, a service endpoint string and two sets of per-appliance energy
 * figures. An instance reads the screen size from the context's display metrics.
 */
package apps.aapnainfotech.energygame.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class Constant {
    public static String TOKEN= "token",USER="user",LEVEL="level",END_URL="http://api.example/eegame/EEGameService.svc/EEGameService";

    Context context =null;
    DisplayMetrics metrics =null;
    /**
     * The metrics are read once here, and both getters return pixel values from that object.
     */
    public  Constant(Context context){
        this.context =context;
        metrics = context.getResources().getDisplayMetrics();
    }
    public  int getScreenHight(){
        return metrics.heightPixels;
    }

    public  int getScreenWidth(){
        return metrics.widthPixels;
    }


    public static int fanEnergy = 400;
    public static int lampEnergy = 500;
    public static int bulbEnergy = 700;
    public static int computerEnergy = 300;
    public static int ironEnergy = 500;
    public static int fridgeEnergy = 1500;
    public static int acEnergy = 1000;


    /**
     * Each B value is greater than its base counterpart, for example fridge at 2500 against 1500.
     */
    public static int fanEnergyB = 700;
    public static int lampEnergyB = 1000;
    public static int bulbEnergyB = 1000;
    public static int computerEnergyB = 700;
    public static int ironEnergyB = 1000;
    public static int fridgeEnergyB = 2500;
    public static int acEnergyB = 1500;

}
