/*
 * Turns an infix formula string into a flat list of ExpBlock tokens, then into prefix (Polish)
 * order for evaluation. The constructor is a character state machine that records bracket depth on
 * each operator and function instead of storing brackets, and decides from the previous token
 * whether a minus is negation or subtraction. toPolishExp copies the tokens into an array, and
 * toPolish recursively splits each range at its loosest-binding operator or function, emitting
 * that block before its operands.
 */
package calculator;

import dravario.common.Iterator;
import dravario.common.LinkedList;

public class Expression extends LinkedList {
	/*
	 * type: 0 operand, 1 operator, 2 function, 3 parameter
	 */
	public Expression(String exp) throws UnknownException, LackOfOperandException {
		this(); 
		final int none = 0;
		final int number = 1;
		final int function = 3;
		int state = none;
		//0 为none 1为number 3为function

		int cur_level = 1;
		
		// A trailing NUL sentinel forces the last number or name to be flushed by the delimiter
		// branch; a NUL already inside the input ends parsing there.
		char ch[] = new char[exp.length()+1];
		System.arraycopy(exp.toCharArray(), 0, ch, 0, exp.length());
		ch[exp.length()]='\0';
		StringBuffer sb = new StringBuffer();
		//每遇到左括号 cur_level加一 遇到右括号减一 从而使得数字处在它的括号深度
		boolean nag_flag = true;
		// nag_flag is true where a minus must be unary: at the start, after an operator, a comma
		// or an opening bracket.
		for(int i=0;i<ch.length;i++) {
			// Whitespace is skipped in every state, so it never ends a token: "1 2" reads as 12
			// and "s in" as sin.
			if(Character.isWhitespace(ch[i])) {
				continue;
			}
			// Brackets, commas and the sentinel end any pending number or name; a name is stored
			// as a FUNCTION at the depth outside the bracket that follows, so in "sin(x+1)" sin
			// gets level 1 and the plus level 2.
			if( (ch[i]=='(') || (ch[i]==')') || ch[i]=='\0' || ch[i]==',') {
				if(state == number) {
					appendDouble(sb);
					sb = new StringBuffer();
					nag_flag = false;
				}else if(state == function) {
					append(cur_level,sb.toString());
					sb = new StringBuffer();
					nag_flag = false;
				}
				if(ch[i]=='\0') {
					return;
				}
				// A comma becomes a COM operator, the loosest binding, so toPolish later splits
				// argument lists at it; a minus right after it is negation.
				if(ch[i]==',') {
					append(cur_level,Operator.COM);
					state = none;
					nag_flag = true;
					continue;
				}
				// Brackets only change the depth; a minus after '(' is negation, after ')'
				// subtraction, as in "(1)-2".
				if(ch[i]=='(') {
					state = none;
					cur_level++;
					nag_flag = true;
				}else if(ch[i]==')') {
					state = none;
					cur_level--;
					nag_flag = false;
				}
				continue;
			}
			
			switch(state) {
			case none:
				//此时不该看到e或者E
				if(Character.isDigit(ch[i])) {
					sb.append(ch[i]);
					state = number;
					nag_flag = false;
				}else if(ch[i]=='.') {
					sb.append(ch[i]);
					state = number;
					nag_flag = false;
				}else if(ch[i]=='-') {
					if(nag_flag)
						append(cur_level,Operator.NAG);
					else {
						append(cur_level,Operator.SUB);
						nag_flag = true;
					}//前面已经出现数字了
				}else if(Character.isLetter(ch[i]) || ch[i]=='_') {
					sb.append(ch[i]);
					state = function;
					nag_flag = false;
				}else if(Operator.isOperator(ch[i])) {
					if(ch[i]=='+') {
						append(cur_level,Operator.ADD);
					}else if(ch[i]=='-') {
						append(cur_level,Operator.SUB);
					}else if(ch[i]=='*') {
						append(cur_level,Operator.MUL);
					}else if(ch[i]=='/') {
						append(cur_level,Operator.DIV);
					}else if(ch[i]=='^'){
						append(cur_level,Operator.POW);
					}else {
						throw new UnknownException(i);
					}
					nag_flag = true;
				}else {
					throw new LackOfOperandException(i);
				}
				break;
			case number:					
				//此时只可能看到d .  e E d 以及-  operator
				if(Character.isDigit(ch[i])) {
					sb.append(ch[i]);
					nag_flag = false;
				}else if(ch[i]=='.') {
					sb.append(ch[i]);
					nag_flag = false;
				}else if(ch[i]=='e' || ch[i]=='E') {
					sb.append(ch[i]);
					nag_flag = false;
					//科学计数法 e后面可以直接跟负号或者加号
				}else if((ch[i]=='-' || ch[i]=='+') && (ch[i-1]=='e' || ch[i-1] == 'E')) {
					sb.append(ch[i]);
					nag_flag = false;
				}else if(Operator.isOperator(ch[i])) {
					appendDouble(sb);
					sb = new StringBuffer();
					state = none;
					if(ch[i]=='+') {
						append(cur_level,Operator.ADD);
					}else if(ch[i]=='-') {
						append(cur_level,Operator.SUB);
					}else if(ch[i]=='*') {
						append(cur_level,Operator.MUL);
					}else if(ch[i]=='/') {
						append(cur_level,Operator.DIV);
					}else if(ch[i]=='^'){
						append(cur_level,Operator.POW);
					}else {
						throw new UnknownException(i);
					}
					nag_flag = true;
				}else if(Character.isLetter(ch[i]) || ch[i]=='_') {
					appendDouble(sb);
					sb = new StringBuffer();
					state = function;
					sb.append(ch[i]);
					nag_flag = false;
				}else {
					throw new UnknownException(i);
				}
				break;
				
			// Inside a name, letters, digits and '_' extend it, operators end it, and every other
			// character is dropped, so "p.i" reads as pi.
			case function:
				//此时只可能浏览到数字、字母 以及操作符
				if(	Character.isLetter(ch[i]) ||  
					ch[i]=='_' ||  
					Character.isDigit(ch[i])){
					sb.append(ch[i]);
					nag_flag = false;
				}else if(Operator.isOperator(ch[i])){
					append(cur_level,sb.toString());
					sb = new StringBuffer();
					state = none; 
					//请注意在操作符后面的数字/点号一定是属于数字的
					if(ch[i]=='+') {
						append(cur_level,Operator.ADD);
					}else if(ch[i]=='-') {
						append(cur_level,Operator.SUB);
					}else if(ch[i]=='*') {
						append(cur_level,Operator.MUL);
					}else if(ch[i]=='/') {
						append(cur_level,Operator.DIV);
					}else if(ch[i]=='^'){
						append(cur_level,Operator.POW);
					}else {
						throw new UnknownException(i);
					}
					
					nag_flag = true;
				}else{
					//其它字符在此被忽略
				}
				break;
			default:
				throw new UnknownException(i);
			}
		}
		
	}
	/**
	 * Double.parseDouble throws the unchecked NumberFormatException for malformed text such as
	 * "1.2.3" or a lone ".".
	 */
	private void appendDouble(StringBuffer sb) {
		append(Double.parseDouble(sb.toString()));
	}
	public Expression() {}
	/**
	 * Overloads pick the block kind: an int argument makes a PARAMETER block and a double an
	 * operand, so append(2) creates a parameter, not the number 2.
	 */
	public void append(int para) {
		super.append(new ExpBlock(para));
	}
	public void append(double data) {
		super.append(new ExpBlock(data));
	}
	/**
	 * Operator and function blocks carry the bracket depth; operands and parameters keep level -1.
	 */
	public void append(int level,int operator) {
		super.append(new ExpBlock(level,operator));
	}
	public void append(int level,String func) {
		super.append(new ExpBlock(level,func));
	}

	//Expression转化为波兰式exp
	public PolishExpression toPolishExp(UserFunctionList ufl) throws UnknownException, LackOfOperandException {
		PolishExpression rst = new PolishExpression(ufl);
		ExpBlock expBlock[] = new ExpBlock[this.size()];
		int i = 0;
		// Clearing done lets the same Expression be converted again after an earlier toPolishExp.
		for(Iterator it=this.iterator();it.hasNext();) {
			ExpBlock eb = (ExpBlock)it.next();
			eb.done=false;
			expBlock[i]=eb;
			i++;
		}
		toPolish(rst,expBlock,0,expBlock.length);
		return rst;
	}
	//把src[offset,limit)转换为波兰式追加到dst
	private void toPolish(PolishExpression dst,ExpBlock[] src,int offset,int limit) throws UnknownException, LackOfOperandException {
		//找到最后一个优先级最低的运算符或者函数
		int minIndex=-1;
		// Scans right to left and replaces the candidate only with a strictly looser block, so
		// among equals the rightmost wins: "8-4-2" splits at the second minus, giving (8-4)-2, and
		// in "1-2*3" SUB (precedence 1) beats MUL (2).
		for(int i=limit-1;i>=offset;i--) {
			if(!src[i].done) {
				if(src[i].type == ExpBlock.OPERATOR || src[i].type == ExpBlock.FUNCTION) {
					if(minIndex==-1||src[minIndex].compareWith(src[i])>0) {
						minIndex=i;
					}
				}
			}
		}
		// With no operator or function left, every block must be an operand or parameter and each
		// is emitted in order; an empty range emits nothing, while "2(3)" emits both values, which
		// PolishExpression.parse later rejects.
		if(minIndex==-1) {
			//只可能是一个操作数
			for(int i=offset;i<limit;i++) {
				src[i].done=true;
				switch(src[i].type) {
				case ExpBlock.OPERAND:
					dst.append(new Double(src[i].operand));
					break;
				case ExpBlock.PARAMETER:
					dst.append(new Parameter(src[i].operator));
					break;
				default:
					throw new UnknownException(i);
				}
			}
		}else{
			// A function must open its range, otherwise LackOfOperandException; everything after
			// it in the range becomes its arguments.
			if(src[minIndex].type==ExpBlock.FUNCTION) {
				if(minIndex!=offset) {
					throw new LackOfOperandException(minIndex);
				}
				src[minIndex].done=true;
				// para(n) is resolved here into a Parameter whose index is the operand plus 0.5,
				// truncated, so 1.4 gives 1 and 1.6 gives 2; blocks after that operand are not
				// emitted.
				if(src[minIndex].func.equalsIgnoreCase(Function.PARA)) {
					if(minIndex+1>=limit || src[minIndex+1].type!=ExpBlock.OPERAND) {
						throw new LackOfOperandException(minIndex);
					}
					dst.append(new Parameter((int)(src[minIndex+1].operand+0.5)));
				}else {
					dst.append(new Function(src[minIndex].func));
					// E.g. "f(1,2)" gives blocks f, 1, COM at level 2, 2; f is emitted, then the
					// COM split emits 1 and 2, giving f 1 2.
					toPolish(dst,src,offset+1,limit);
				}
			}else if(src[minIndex].type==ExpBlock.OPERATOR) {
				src[minIndex].done=true;
				// COM emits nothing itself; its two sides are emitted one after the other.
				if(src[minIndex].operator==Operator.COM) {
					toPolish(dst,src,offset,minIndex);
					toPolish(dst,src,minIndex+1,limit);
				}else if(src[minIndex].operator==Operator.NAG) {
					if(minIndex!=offset) {
						throw new LackOfOperandException(minIndex);
					}
					dst.append(new Operator(src[minIndex].operator));
					toPolish(dst,src,offset+1,limit);
				}else {
					// Binary operators emit the operator, then the left range, then the right
					// range, so "1-2*3" becomes - 1 * 2 3.
					dst.append(new Operator(src[minIndex].operator));
					toPolish(dst,src,offset,minIndex);
					toPolish(dst,src,minIndex+1,limit);
				}
			}else {
				throw new UnknownException(offset);
			}
		}
	}

}
