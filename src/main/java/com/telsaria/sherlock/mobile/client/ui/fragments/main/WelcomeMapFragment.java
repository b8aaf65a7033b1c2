/*
 * Shows an animated welcome map: once the map image has been laid out, it reads the image matrix,
 * drops routes that never come near the screen, fades and scales the map in, then drives car icons
 * along randomly chosen routes. Route coordinates are mapped from the route canvas into screen
 * pixels through the drawable size and the image matrix, so the matrix must be read before any
 * conversion. Each car is an image view tagged with its route index and moved by a sequential
 * AnimatorSet; when one finishes, its view is removed and a new car starts on a free route. Pause
 * and resume act on the shared list of running route sets.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.GetWelcomeRouteListAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.welcome_map.RouteCoordinate;
import com.telsaria.sherlock.mobile.client.dto.welcome_map.WelcomeMapRouteContext;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.AnimatedCar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.brooth.jeta.Provider;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class WelcomeMapFragment extends ChinaFragment {

    /**
     * Fade duration in ms for a car appearing when its route starts and disappearing when it ends.
     */
    public static final int VISIBILITY_ANIMATION_DURATION = 300;
    private static final int MESSAGE_START_ROUTE_ANIMATION = 100;
    /**
     * Scales a coordinate's duration value into milliseconds, so a value of 2 gives 1200 ms;
     * onResume also uses it as the restart delay.
     */
    private static final int DURATION_MULTIPLIER = 600;

    /**
     * The turn toward the next leg starts this many ms before a leg ends, so the 500 ms rotation
     * is centered on the corner.
     */
    private static final int HALF_ROTATION_ANIMATION_DURATION = 250;
    private static final int ROTATE_ANIMATION_DURATION = 500;

    /**
     * Car view size; half of each is subtracted in convertX and convertY so the view is centered
     * on the route point.
     */
    private static final int PIN_HEIGHT = AppUtils.dpToPx(44);
    private static final int PIN_WIDTH = AppUtils.dpToPx(21);

    /**
     * Margin around the screen within which points still count as visible, letting a car start and
     * finish just off-screen.
     */
    private static final int ANIMATION_AREA_BORDER_WIDTH = AppUtils.dpToPx(44);

    protected static Provider<WelcomeMapFragment> provider;

    /**
     * Delivers the delayed restart message posted in onResume.
     */
    private final Handler startRouteAnimationHandler = new StartRouteAnimationHandler(this);
    /**
     * Route sets currently running, one per car on screen; pause and resume iterate this list, and
     * onRoutAnimationEnd removes finished entries.
     */
    private final ArrayList<RouteAnimationContext> routesAnimationList = new ArrayList<>();

    protected ActionExecutor executor;

    protected Logger logger;

    protected PulsatorLayout pulsatorLayout;

    protected FrameLayout baseLayout;

    protected ImageView mapImageView;

    protected RelativeLayout mapLayout;

    /**
     * Loaded in onCreate; onPreDraw replaces its routes with the filtered list and caps
     * maxActiveRoutes to that list's size.
     */
    protected WelcomeMapRouteContext routeContext;

    /**
     * Translation and scale read from the map image matrix by geScaleLevel; they stay zero until
     * the first pre-draw pass, so every conversion depends on that pass having run.
     */
    private int mapMatrixCoordinateX;
    private int mapMatrixCoordinateY;
    private float mapMatrixZoomX;
    private float mapMatrixZoomY;

    /**
     * Set in onPause so onResume restarts animations only after a real pause, not on the first
     * resume.
     */
    private boolean appPaused = false;

    static {
        // Runs static injection so provider is set before newInstance can be called.
        MetaHelper.injectStatic(WelcomeMapFragment.class);
    }

    /**
     * Returns whatever the injected provider yields; the provider shown in the Metacode builds a
     * new fragment on each call.
     */
    public static WelcomeMapFragment newInstance() {
        return provider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__welcome_map, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the route set on each fragment creation; the Metacode retain hooks can also save
        // it to and restore it from a Bundle.
        routeContext = executor.execute(new GetWelcomeRouteListAction());
    }

    @Override
    public void onPause() {
        super.onPause();
        appPaused = true;
        // Drops a pending restart so animations do not resume while the fragment is paused.
        startRouteAnimationHandler.removeMessages(MESSAGE_START_ROUTE_ANIMATION);
        pauseRouteAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null baseLayout means the views were never bound, so there are no cars to resume.
        if (appPaused && baseLayout != null) {
            appPaused = false;
            // The restart is posted through the handler with a 600 ms delay; onPause removes it if
            // the fragment pauses again first.
            startRouteAnimationHandler.sendMessageDelayed(startRouteAnimationHandler.obtainMessage(MESSAGE_START_ROUTE_ANIMATION),
                    DURATION_MULTIPLIER);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        //hack for get Drawable bounds during layout passes
        mapImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the body runs once; drawable bounds and the image matrix are
                // only set after layout.
                mapImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                geScaleLevel();

                // Keeps only routes with at least one point inside the animation area, converted
                // with the matrix just read.
                routeContext.routes = Lists.newArrayList(FluentIterable.from(routeContext.routes)
                        .filter(route -> FluentIterable.from(route.coordinates)
                                .anyMatch(coordinate -> inAnimationArea(convertX(coordinate.dx), convertY(coordinate.dy)))).toList());

                // The cap lets animateDriverRiding find that many distinct route indexes; with 3
                // routes and a max of 5, only 3 cars run.
                routeContext.maxActiveRoutes = Math.min(routeContext.routes.size(), routeContext.maxActiveRoutes);

                animateMapScale();
                return true;
            }
        });
    }

    /**
     * Sets not yet started are started; started ones are resumed, which covers sets paused in
     * onPause.
     */
    private void startRouteAnimation() {
        for (RouteAnimationContext routeAnimationContext : routesAnimationList) {
            AnimatorSet animatorSet = routeAnimationContext.routeSet;
            if (!animatorSet.isStarted()) {
                animatorSet.start();
            } else {
                animatorSet.resume();
            }
        }
    }

    private void pauseRouteAnimation() {
        for (RouteAnimationContext routeAnimationContext : routesAnimationList) {
            routeAnimationContext.routeSet.pause();
        }
    }

    /**
     * Reads the scale and translation the ImageView applied when drawing its drawable.
     */
    private void geScaleLevel() {
        Matrix matrix = mapImageView.getImageMatrix();
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        mapMatrixZoomX = matrixValues[Matrix.MSCALE_X];
        mapMatrixCoordinateX = (int) matrixValues[Matrix.MTRANS_X];
        mapMatrixZoomY = matrixValues[Matrix.MSCALE_Y];
        mapMatrixCoordinateY = (int) matrixValues[Matrix.MTRANS_Y];
    }

    /**
     * Fades and scales the map layout to full size; when the scale animation ends, the pulse, the
     * cars and any paused sets are started.
     */
    private void animateMapScale() {
        mapLayout.animate()
                .alpha(1.0f)
                .setDuration(1_600)
                .setInterpolator(new DecelerateInterpolator());

        mapLayout.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(1_200)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        pulsatorLayout.start();
                        animateDriverRiding();
                        startRouteAnimation();
                    }
                })
                .start();
    }

    /**
     * Picks random route indexes until maxActiveRoutes cars exist; an index already present as a
     * view tag is skipped. With zero routes, no car is created.
     */
    private void animateDriverRiding() {
        if (routeContext.routes.isEmpty()) {
            return;
        }
        Random random = new Random();
        int animatedRouteCounter = 0;
        int randomIndex;

        for (; ; ) {
            randomIndex = random.nextInt(routeContext.routes.size());
            if (baseLayout.findViewWithTag(randomIndex) == null) {
                createRouteAnimation(randomIndex);
                animatedRouteCounter++;
                // The loop ends only once maxActiveRoutes distinct routes have cars, which the cap
                // set in onPreDraw makes reachable.
                if (animatedRouteCounter >= routeContext.maxActiveRoutes) {
                    break;
                }
            }
        }
    }

    /**
     * Trims the route to its on-screen stretch, places a tagged view at the first point, and
     * chains one move per point into routeSet; at least two points must remain after trimming,
     * because the second point sets the initial heading.
     */
    private void createRouteAnimation(final int index) {
        // Skipped when the fragment is detached, since the new view needs an Activity context.
        if (getActivity() != null) {
            final AppCompatImageView imageView;
            List<RouteCoordinate> animatedCoordinates = prepareRoute(routeContext.routes.get(index).coordinates);

            float startX = convertX(animatedCoordinates.get(0).dx);
            float startY = convertY(animatedCoordinates.get(0).dy);

            float nextX = convertX(animatedCoordinates.get(1).dx);
            float nextY = convertY(animatedCoordinates.get(1).dy);

            imageView = createCarImageView(index, startX, startY, nextX, nextY);
            baseLayout.addView(imageView);

            final AnimatorSet routeSet = new AnimatorSet();
            final RouteAnimationContext routeAnimationContext = new RouteAnimationContext(routeSet, imageView);

            List<Animator> routeAnimatorSet = Lists.newArrayList();

            // Each point gets a move to that point; the move for point 0 stays in place and only
            // waits out its duration.
            for (int i = 0; i < animatedCoordinates.size(); i++) {
                RouteCoordinate value = animatedCoordinates.get(i);
                // E.g. a duration value of 1.5 gives 900 ms for the leg that ends at this point.
                long duration = (long) (value.duration * DURATION_MULTIPLIER);
                float x = convertX(value.dx);
                float y = convertY(value.dy);
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView, View.X, x);
                animatorX.setInterpolator(new LinearInterpolator());
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, View.Y, y);
                animatorY.setInterpolator(new LinearInterpolator());
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.setDuration(duration).playTogether(animatorX, animatorY);
                routeAnimatorSet.add(animatorSet);

                // The first heading is set at once; the last point gets no turn since no leg
                // follows it.
                if (i == 0) {
                    RouteCoordinate next = animatedCoordinates.get(i + 1);
                    imageView.setRotation(calculateAngle(x, y, convertX(next.dx), convertY(next.dy)));
                } else if (i != animatedCoordinates.size() - 1) {
                    RouteCoordinate next = animatedCoordinates.get(i + 1);
                    float calculatedAngle = calculateAngle(x, y, convertX(next.dx), convertY(next.dy));

                    // Turns the car to face the leg from this point to the next one.
                    ObjectAnimator rotateAnimator = ObjectAnimator.ofObject(imageView,
                            View.ROTATION,
                            new AnimatedCar.DegreesEvaluator(),
                            calculatedAngle);
                    rotateAnimator.setDuration(ROTATE_ANIMATION_DURATION);

                    // Starts the turn once the leg is 250 ms from its end; for a 1200 ms leg the
                    // threshold fraction is 950/1200, about 0.79. The isRunning check keeps later
                    // frames from restarting it.
                    animatorY.addUpdateListener(animation -> {
                        if (animation.getAnimatedFraction() >= (float) (duration - HALF_ROTATION_ANIMATION_DURATION) / duration
                                && !rotateAnimator.isRunning()) {
                            rotateAnimator.start();
                        }
                    });
                }
            }

            // Legs run one after another, so the car visits the points in order.
            routeSet.playSequentially(routeAnimatorSet);

            routeSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Fades the car in; it was created with alpha 0.
                    imageView.animate().alpha(1.0f).setDuration(VISIBILITY_ANIMATION_DURATION).start();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Fades the car out, and only after the fade finishes removes it and starts a
                    // replacement.
                    imageView.animate()
                            .alpha(0.0f)
                            .setDuration(VISIBILITY_ANIMATION_DURATION)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    onRoutAnimationEnd(routeAnimationContext);
                                }
                            })
                            .start();
                }
            });
            // Started here directly; adding the set to routesAnimationList lets later pause and
            // resume reach it.
            routeSet.start();
            routesAnimationList.add(routeAnimationContext);
        }
    }

    private AppCompatImageView createCarImageView(int index, float startX, float startY, float nextX, float nextY) {
        AppCompatImageView driverImageView = new AppCompatImageView(getActivity());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(PIN_WIDTH, PIN_HEIGHT);
        driverImageView.setLayoutParams(lp);
        driverImageView.setImageResource(R.drawable.ic_car_on_map);
        // The tag marks this route index as in use; animateDriverRiding and getRandomIndex look it
        // up with findViewWithTag.
        driverImageView.setTag(index);
        // Invisible until the start listener on routeSet fades it in.
        driverImageView.setAlpha(0.0f);

        int tintColor = ContextCompat.getColor(requireContext(), R.color.welcome_map_car_tint_color);
        driverImageView.setColorFilter(tintColor);

        driverImageView.setX(startX);
        driverImageView.setY(startY);
        driverImageView.setRotation(calculateAngle(startX, startY, nextX, nextY));
        return driverImageView;
    }

    /**
     * Trims a route to the stretch crossing the animation area, plus one point before it enters
     * and the first point after it leaves. Example: with points 2 and 3 inside and point 4
     * outside, startIndex becomes 1, endIndex becomes 5, and points 1 to 4 are kept.
     */
    private ArrayList<RouteCoordinate> prepareRoute(ArrayList<RouteCoordinate> coordinateList) {
        int startIndex = Iterables.indexOf(coordinateList, coordinate -> inAnimationArea(convertX(coordinate.dx), convertY(coordinate.dy)));
        if (startIndex > 0) {
            startIndex--;
        }
        int endIndex = Iterables.indexOf(Iterables.skip(coordinateList, startIndex + 1), coordinate -> !inAnimationArea(convertX(coordinate.dx), convertY(coordinate.dy)));
        // No later point leaves the area, so the route runs to its last point.
        if (endIndex == -1) {
            endIndex = coordinateList.size() - 1;
        } else {
            endIndex += startIndex + 1;
        }
        // subList's end is exclusive, so this keeps the point at endIndex.
        endIndex++;
        return Lists.newArrayList(coordinateList.subList(startIndex, endIndex));
    }

    /**
     * True when the point lies within the screen grown by ANIMATION_AREA_BORDER_WIDTH on every
     * side.
     */
    private boolean inAnimationArea(float x, float y) {
        float maxWith = AppUtils.getScreenWidth() + ANIMATION_AREA_BORDER_WIDTH;
        float maxHeight = AppUtils.getScreenHeight() + ANIMATION_AREA_BORDER_WIDTH;
        return !(x < -ANIMATION_AREA_BORDER_WIDTH) &&
                !(y < -ANIMATION_AREA_BORDER_WIDTH) &&
                !(x > maxWith) &&
                !(y > maxHeight);
    }

    /**
     * Heading in degrees clockwise from screen-up, in the range 0 to under 360: Y is flipped so up
     * is positive, and atan2 takes the X difference first. Moving right gives 90, down 180, and
     * left gives -90, which the ceil step shifts to 270.
     */
    public static float calculateAngle(double startX, double startY, double endX, double endY) {
        double calculatedStartY = AppUtils.getScreenHeight() - startY;
        double endYCalculated = AppUtils.getScreenHeight() - endY;
        double angle = Math.toDegrees(Math.atan2(endX - startX, endYCalculated - calculatedStartY));
        angle += Math.ceil(-angle / 360) * 360;
        return (float) angle;
    }

    /**
     * The old view is removed before picking, so its index counts as free and getRandomIndex finds
     * at least one.
     */
    private void onRoutAnimationEnd(RouteAnimationContext routeAnimationContext) {
        baseLayout.removeView(routeAnimationContext.imageView);
        routesAnimationList.remove(routeAnimationContext);
        createRouteAnimation(getRandomIndex());
    }

    /**
     * Draws indexes until one has no car view carrying that tag.
     */
    private int getRandomIndex() {
        Random random = new Random();
        int randomIndex;
        do {
            randomIndex = random.nextInt(routeContext.routes.size());
        } while (baseLayout.findViewWithTag(randomIndex) != null);

        return randomIndex;
    }

    /**
     * Maps a canvas X to a view X: scale to drawable pixels, apply the image matrix, then center
     * the pin. E.g. a drawable 2000 wide on a 1000 canvas, zoom 0.5 and translation 10 map 100 to
     * 100*2*0.5+10 = 110, minus half of PIN_WIDTH.
     */
    private float convertX(float originalValue) {
        return (originalValue * getWidthDelta() * mapMatrixZoomX + mapMatrixCoordinateX) - PIN_WIDTH / 2.0f;
    }

    private float convertY(float originalValue) {
        return (originalValue * getHeightDelta() * mapMatrixZoomY + mapMatrixCoordinateY) - PIN_HEIGHT / 2.0f;
    }

    /**
     * Drawable pixels per canvas unit, taken from the drawable's bounds.
     */
    private float getWidthDelta() {
        return (float) mapImageView.getDrawable().getBounds().width() / routeContext.canvasWidth;
    }

    private float getHeightDelta() {
        return (float) mapImageView.getDrawable().getBounds().height() / routeContext.canvasHeight;
    }

    /**
     * Pairs a car's route set with its view so both can be found when the route ends.
     */
    private static class RouteAnimationContext {
        public final AnimatorSet routeSet;
        public final AppCompatImageView imageView;

        public RouteAnimationContext(AnimatorSet routeSet, AppCompatImageView imageView) {
            this.routeSet = routeSet;
            this.imageView = imageView;
        }
    }

    /**
     * Holds the fragment weakly so a pending delayed message does not keep it alive; once the
     * fragment is collected, the message does nothing.
     */
    static class StartRouteAnimationHandler extends Handler {
        private final WeakReference<WelcomeMapFragment> fragmentReference;

        public StartRouteAnimationHandler(WelcomeMapFragment fragment) {
            fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            WelcomeMapFragment fragment = fragmentReference.get();
            if (fragment != null) {
                fragment.startRouteAnimation();
            }
        }
    }
}
