/*
 * Carries the game-tile reply: a top-level status flag and a nested Data with the tile's
 * visibility flag, link and image, each read through a plain getter.
 */
package video.downloader.hdvideodownloader.storysaver.game;

/**
 * Answer of Game_Interface.gamedata: {"status":..,"data":{"flage":..,"url":..,"image":..}}.
 */
public class Game_Model {

    public boolean status;
    /**
     * Stays null unless the reply fills it, so check it before reading the tile fields.
     */
    public Data data;

    public boolean isStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * True when the game tile is to be shown.
         */
        public boolean flage;
        public String url;
        public String image;

        public boolean isFlage() {
            return flage;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }
    }
}
