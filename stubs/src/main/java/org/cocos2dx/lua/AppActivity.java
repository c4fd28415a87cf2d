// Stand-in for the game's own activity (the cocos2d-x Lua game, which can't be had here): the
// SDK's sample screen stands in for the game.
package org.cocos2dx.lua;

import com.dorrivan.integrate.sdk.MainActivity;

public class AppActivity extends MainActivity {
}
