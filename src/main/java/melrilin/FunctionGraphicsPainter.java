package melrilin;

import calculator.PolishExpression;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**函数图像绘制线程
 * @see Runnable
 *
 */
class FunctionGraphicsPainter implements Runnable{
	final static int MAX_X=5;
	final static int MIN_X=-5;
	final static double INTERVAL = 0.3;
	final Graphics g;
	final PolishExpression pexp;
	final int width,height;
	
	/**创建新的函数图像绘制线程
	 * @param panel 将在其上绘制图像的绘图板
	 * @param pexp PolishExpression形式的表达式
	 */
	FunctionGraphicsPainter(JPanel panel,PolishExpression pexp){
		g=panel.getGraphics();
		width=panel.getWidth();
		height=panel.getHeight();
		this.pexp=pexp;
	}
	public void run(){
		double[] para=new double[1];
		double y=0,old_x=0,old_y=0;
		g.setColor(Color.WHITE);
		// Only a fixed 200x200 area is cleared, whatever the panel size.
		g.fillRect(0, 0, 200, 200);
		g.setColor(Color.red);
		// x runs from -5 in steps of 0.3 up to below 5, giving 34 samples; the curve starts at
		// the first sample that evaluates.
		boolean first=true;
		for (para[0] = MIN_X;para[0] < MAX_X;para[0] += INTERVAL){
			try {
				y = pexp.clone().setParameters(para).parse();
				if (first) {
					old_x=para[0];
					old_y=y;
					first=false;
				}
				// The y value is subtracted from height because screen y grows downward.
				g.drawLine(toInt(width,MIN_X,MAX_X,old_x),height-toInt(height,MIN_X,MAX_X,old_y),toInt(width,MIN_X,MAX_X,para[0]),height-toInt(height,MIN_X,MAX_X,y));
				old_y=y;
				old_x=para[0];
			}catch (Exception ex) {
				;
			}
		}
		g.dispose();
	}
	
	
	/**把实数转换为坐标(int)
	 * @param width 数轴的最大值(如x轴的width=200,y轴的height=200)
	 * @param dmin 数轴映射的最小实数
	 * @param dmax 数轴映射的最大实数
	 * @param v 要映射的值(x)
	 * @return 对应的坐标
	 */
	private int toInt(int width,double dmin,double dmax,double v){
		// Linear map of [dmin,dmax] onto [0,width]; e.g. width 200, range -5..5, v=0 gives 100.
		return (int)(width*(v-dmin)/(dmax-dmin));
	}
}
