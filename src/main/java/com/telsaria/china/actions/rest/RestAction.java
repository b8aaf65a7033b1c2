package com.telsaria.china.actions.rest;

import com.telsaria.china.actions.Action;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;

/**
 * Rest Action basic class.
 *
 * @see RestManager
 */
public abstract class RestAction<T> extends Action<RestActionResult<T>> {
    /**
     * Ready to use Rest manager to query REST-api
     */
    protected RestManager rest;

    /**
     * Maps server and network errors to a result object so callers test isSuccessful instead of
     * catching. Any other RestError subtype is treated as a programming error.
     */
    @Override
    final protected RestActionResult<T> execute() {
        try {
            return new RestActionResult<>(execute(rest));
        } catch (RestServerError e) {
            return new RestActionResult<>(e);
        } catch (RestNetworkError e) {
            return new RestActionResult<>(e);
        } catch (RestError e) {
            // Reached only by RestError subclasses that are neither server nor network errors.
            throw new IllegalStateException("unhandled rest error " + e.getClass().getCanonicalName());
        }
    }

    /**
     * Execute query via {@link RestManager}. Rest manager can throw {@link RestServerError} or {@link RestNetworkError}
     *
     * @param rest {@link RestManager}
     * @return result
     * @throws RestError possible throw by call methods of {@link RestManager}
     */
    protected abstract T execute(RestManager rest) throws RestError;
}
