// Stand-in for the Aliyun player's UI kit (com.aliplayer.model, a vendor demo module), which no registry serves.
// A part of the player's UI that can be shown and hidden.
package com.aliplayer.model.interfaces;

public interface ViewAction {
    enum HideType { Normal, End }

    void show();

    void hide(HideType hideType);
}
