package com.mivomex.gdxgame.core.action.exAction;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.core.tools.GTools;

/**
 * 功能描述：曲线追踪机制（跟踪某个角色）
 */

public class MyCurveTracerAction extends Action {
    private Actor target; // 目标角色
    private float angle; //初始角度
    private float palstance; // 转角速度
    private float speed; // 直线速度


    /**
     * 曲线追踪 （跟踪某个角色）
     * @param target 目标角色
     * @param speed 直线追踪速度
     * @param angle 初始角度
     * @param palstance 转角速度 （每秒旋转的角度）
     */
    public static MyCurveTracerAction absorb(Actor target,float speed,float angle,float palstance){
        MyCurveTracerAction traceAction = Actions.action(MyCurveTracerAction.class);
        traceAction.target = target;
        traceAction.speed = speed;
        traceAction.angle = angle;
        traceAction.palstance = palstance;
        return traceAction;
    }


    //  计算 旋转速度（角度差不超过本帧最大转角的 1/4 时只转 1/4）
    private static float getAngleSpeed(float DifferenceAngle, float per_palstance){
        if (DifferenceAngle <= per_palstance/4){
            return per_palstance/4;
        }else {
            return per_palstance;
        }
    }

    // 根据 x1,y1 与 x2,y2 求叉积 （可以判断目标偏移自身的方向）
    private static byte getCrossProduct(float x1, float y1, float x2, float y2) {
        // A positive result maps to -1 (left), a negative one to 1 (right), and zero to 0.
        float result = x1 * y2 - y1 * x2;
        if (result == 0) {
            return 0;
        } else if (result > 0) {
            //左
            return -1;
        }
        //右
        return 1;
    }

    // 获取角度差
    private static float getDifferenceAngle(float angle1,float angle2){
        // Adding 3600 keeps angles above -3600 positive before %, so -30 becomes 330. The result
        // is not wrapped: 350 and 10 give 340.
        return Math.abs(Math.abs((angle1 + 3600)%360) - Math.abs((3600 +  angle2)%360));
    }


    /**
     * The action ends when both the horizontal and the vertical gap to the target center are 10
     * or less.
     */
    @Override
    public boolean act(float delta) {
        float x1 = actor.getX();
        float y1 = actor.getY();
        // The actor heads for the target's center, not its corner.
        float x2 = target.getX() + target.getWidth()/2;
        float y2 = target.getY() + target.getHeight()/2;
        // ① 计算目标与自身的夹角
        float lineAngle = GTools.getLineAngle(x1,y1,x2,y2);
        // ② 计算目标在自身 的那边（当前朝向与自身到目标连线的叉积）
        byte cross = getCrossProduct(MathUtils.cosDeg(angle),MathUtils.sinDeg(angle),x2 - x1,y2 - y1);
        // Only a positive cross product counts as left and raises the angle. A zero or negative
        // one lowers it.
        int isLeft = (cross == -1) ? 1 : 0;

        // ③ 计算角度改变值
        float per_palstance = palstance * delta;


        // ④改变角度值 computerAngleSpeed
        float DifferenceAngle = getDifferenceAngle(angle,lineAngle);
        float computerAngleSpeed = getAngleSpeed(DifferenceAngle,per_palstance);
        if (isLeft == 0){
            // 右
            computerAngleSpeed = - computerAngleSpeed;
        }

        // 改变角度
        angle += computerAngleSpeed;

        // 角度差小于最大改变值时，直接等于与目标连线的角度
        if (DifferenceAngle <= per_palstance){
            angle = lineAngle;
        }

        // ⑥ 计算移动的距离
        float distance = (float)Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        // The step is capped at the remaining distance so one frame cannot pass the target center.
        // For example, speed 300, delta 0.1 and distance 20 move 20, not 30.
        float movePai = Math.min(speed * delta,distance);
        // The move follows the turned heading, not the straight line to the target.
        float px = movePai * MathUtils.cosDeg(angle);
        float py = movePai * MathUtils.sinDeg(angle);
        actor.moveBy(px, py);


        // 碰撞判断
        return Math.abs(actor.getX() - target.getX() - target.getWidth()/2) <= 10
                && Math.abs(actor.getY() - target.getY() - target.getHeight()/2) <= 10 ? true : false;
    }
}
