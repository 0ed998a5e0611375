/*
 * Holds three scene-name strings as interface constants, which Java makes public, static and
 * final.
 */
package com.evrirex.unitybridge.config;

public interface UnityLoadScene {
    /***
     * 宠物主场景
     */
    String PET_HOME = "PetHome";
    /***
     * 养成场景
     */
    String PET_CULTIVATE = "PetCultivate";
    /***
     * 课前游戏场景
     */
    String BEFORE_CLASS_GAME = "BeforeClassGame";
}
