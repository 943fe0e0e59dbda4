/*
 * Extends the shared base response with one boxed Integer result, which stays null when nothing is
 * set or received.
 */
package pch.apps.pchsweeps.mvp.model.user_agent;

import pch.apps.pchsweeps.mvp.model.base.PchBaseResponse;

public class UserAgentResponse extends PchBaseResponse {
    public Integer result;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }
}
