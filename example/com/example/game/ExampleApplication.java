/*
 * The example game's Application, which only logs when initTPParams is called.
 */
package com.example.game;

import com.velritec.fgsdk.ui.FGApplication;

public class ExampleApplication extends FGApplication {

    @Override
    protected void initTPParams() {
        System.out.println("example: initTPParams");
    }
}
