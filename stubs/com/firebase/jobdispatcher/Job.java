// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which no registry serves.
package com.firebase.jobdispatcher;

/**
 * A job: the JobService that runs it, its tag and when it becomes due.
 */
public final class Job implements JobParameters {
    private final String service;
    private final String tag;
    private final JobTrigger trigger;
    private final boolean recurring;
    private final int lifetime;
    private final boolean replaceCurrent;

    private Job(Builder builder) {
        this.service = builder.service;
        this.tag = builder.tag;
        this.trigger = builder.trigger;
        this.recurring = builder.recurring;
        this.lifetime = builder.lifetime;
        this.replaceCurrent = builder.replaceCurrent;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public JobTrigger getTrigger() {
        return trigger;
    }

    @Override
    public boolean isRecurring() {
        return recurring;
    }

    @Override
    public int getLifetime() {
        return lifetime;
    }

    public boolean shouldReplaceCurrent() {
        return replaceCurrent;
    }

    public static final class Builder {
        private String service;
        private String tag;
        private JobTrigger trigger = Trigger.NOW;
        private boolean recurring;
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        private boolean replaceCurrent;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> serviceClass) {
            this.service = serviceClass.getName();
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Job build() {
            if (service == null || tag == null) {
                throw new IllegalStateException("A job needs a service and a tag");
            }
            return new Job(this);
        }
    }
}
