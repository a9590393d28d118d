// Stand-in for the Bugtags SDK's start options (a crash-report service): it keeps what the builder is
// given, for Bugtags.start to log.
package com.bugtags.library;

public class BugtagsOptions {
    private final String description;

    private BugtagsOptions(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }

    public static class Builder {
        private final StringBuilder description = new StringBuilder();

        private Builder with(String name, Object value) {
            // Settings are joined as name=value pairs separated by one space, e.g.
            // trackingCrashLog(true) then channel("web") give "trackingCrashLog=true channel=web";
            // real options configure the SDK instead.
            description.append(description.length() == 0 ? "" : " ").append(name).append('=').append(value);
            return this;
        }

        public Builder trackingLocation(boolean on) {
            return with("trackingLocation", on);
        }

        public Builder trackingCrashLog(boolean on) {
            return with("trackingCrashLog", on);
        }

        public Builder trackingConsoleLog(boolean on) {
            return with("trackingConsoleLog", on);
        }

        public Builder trackingUserSteps(boolean on) {
            return with("trackingUserSteps", on);
        }

        public Builder versionName(String versionName) {
            return with("versionName", versionName);
        }

        public Builder channel(String channel) {
            return with("channel", channel);
        }

        public BugtagsOptions build() {
            return new BugtagsOptions(description.toString());
        }
    }
}
