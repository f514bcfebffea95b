// Stand-in for the 4399 SDK's config and its builder (test code, never shipped): build() makes it current.
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {
    static OperateCenterConfig current;

    final String gameKey;

    private OperateCenterConfig(String gameKey) {
        this.gameKey = gameKey;
    }

    public static class Builder {
        private String gameKey;

        public Builder(Context context) {
        }

        /**
         * Ignored here, like the orientation, excess and name setters, unlike the SDK builder,
         * which keeps these values.
         */
        public Builder setDebugEnabled(boolean debug) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setSupportExcess(boolean supportExcess) {
            return this;
        }

        public Builder setGameKey(String gameKey) {
            this.gameKey = gameKey;
            return this;
        }

        public Builder setGameName(String gameName) {
            return this;
        }

        public OperateCenterConfig build() {
            current = new OperateCenterConfig(gameKey);
            return current;
        }
    }
}
